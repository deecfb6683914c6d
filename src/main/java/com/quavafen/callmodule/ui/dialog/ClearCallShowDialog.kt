/*
 * Binds the clear layout into a BindingDialog, and after the base onCreate has applied its
 * full-width setup, switches the window to wrap-content size with a 0.5 dim through
 * setWrapContent.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogClearCallshowBinding

class ClearCallShowDialog(context: Context) :
    BindingDialog<DialogClearCallshowBinding>(context) {

    override fun initBinding() {
        binding = DialogClearCallshowBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWrapContent()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
