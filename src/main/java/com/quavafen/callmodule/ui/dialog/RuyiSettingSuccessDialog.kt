/*
 * Fragment dialog that inflates DialogRuyiSettingSuccessBinding and whose only interaction is a
 * close button that dismisses it. newInstance creates and shows it on the given FragmentManager
 * under a decoded tag.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callmodule.databinding.DialogRuyiSettingSuccessBinding
import com.quavafen.callshow.StringDecoder

class RuyiSettingSuccessDialog : BaseFragmentDialog<ViewBinding>() {

    /**
     * Returned as a plain ViewBinding; initView reads it back through the typed getBinding call.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val binding = inflateBinding(inflater, container)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return binding
    }

    private fun inflateBinding(
        inflate: LayoutInflater,
        container: ViewGroup?
    ): DialogRuyiSettingSuccessBinding {
        // The container argument is not used, so the layout is inflated without a parent.
        val binding = DialogRuyiSettingSuccessBinding.inflate(inflate)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return binding
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The close icon is the only listener wired, so this is the one way to close the dialog
        // from its own views.
        getBinding<DialogRuyiSettingSuccessBinding>().ivClose.setOnClickListener {
            dismiss()
        }
    }


    override fun initData() {

    }

    companion object {
        /**
         * Returns nothing: it builds the dialog and shows it immediately instead of handing back
         * an instance.
         */
        fun newInstance(manager: FragmentManager) {
            RuyiSettingSuccessDialog().show(manager, StringDecoder.decode(""))
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
}
