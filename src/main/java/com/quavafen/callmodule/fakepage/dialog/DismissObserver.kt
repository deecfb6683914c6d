/*
 * Dismisses the held dialog on every emitted value, whatever it is, null included.
 */
package com.quavafen.callmodule.fakepage.dialog

import androidx.lifecycle.Observer

class DismissObserver constructor(
        val dialog: BaseFakeVirtualCallTipDialog<*>
) : Observer<String> {
    override fun onChanged(result: String?) {
        // Allowing state loss lets dismissal proceed even after state has been saved.
        dialog.dismissAllowingStateLoss()
    }
}
