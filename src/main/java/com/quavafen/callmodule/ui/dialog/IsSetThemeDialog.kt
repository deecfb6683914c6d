/*
 * A confirmation dialog that sizes itself to its content. It records a show event when its view is
 * initialised and records a click event when confirmed, then closes.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class IsSetThemeDialog(context: Context) :
    BindingDialog<DialogIsSetThemeBinding>(context) {
    override fun initBinding() {
        binding = DialogIsSetThemeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWrapContent()
    }

    override fun initView() {
        EventTracker.trackShow(StringDecoder.decode(""))
        binding.confirmButton.setOnClickListener {
            // The click is tracked before dismiss, so the event is recorded even though the dialog
            // closes right away.
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            dismiss()
        }
    }
}
