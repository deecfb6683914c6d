/*
 * On each true value, shows UnlockSuccessDialog with a FinishAction for the hosting activity as
 * its callback; false is ignored.
 */
package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer

class UnlockDialogTrigger(
    private val activity: NewUserUnlockActivity,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            val manager = activity.supportFragmentManager
            UnlockSuccessDialog.showDialog(manager, FinishAction(activity))
        }
    }
}
