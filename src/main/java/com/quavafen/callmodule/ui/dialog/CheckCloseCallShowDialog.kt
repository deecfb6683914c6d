/*
 * Binds the check-close layout into a BindingDialog and keeps the base class's default full-width,
 * centred window, with no extra view wiring.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import com.quavafen.callmodule.databinding.DialogCheckCloseCallshowBinding

class CheckCloseCallShowDialog(context: Context) : BindingDialog<DialogCheckCloseCallshowBinding>(context) {

    override fun initBinding() {
        binding = DialogCheckCloseCallshowBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }
}
