/*
 * Shows a tip dialog whose title and content depend on the constructor type. Types 1 and 2 each
 * wrap the app's name between two decoded pieces, fetching the name through a different helper.
 * Any other type keeps the layout's own text.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogDefaultcallTipBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.AppUtils2

class DefaultCallTipDialog(val type: Int, val activity: Activity) :
    BindingDialog<DialogDefaultcallTipBinding>(activity) {

    override fun initBinding() {
        binding = DialogDefaultcallTipBinding.inflate(layoutInflater)
    }

    @SuppressLint("")
    override fun initView() {
        when (type) {
            1 -> {
                binding.tvTitle.setText(StringDecoder.decode(""))
                // Here the name comes from AppUtils.getAppName(), which takes no arguments.
                binding.tvContent.text = StringDecoder.decode(
                    ""
                ) + AppUtils.getAppName() + StringDecoder.decode(
                    ""
                )
            }
            2 -> {
                binding.tvTitle.setText(StringDecoder.decode(""))
                // Here the name comes from AppUtils2, given this activity and its own package
                // name.
                binding.tvContent.text =
                    StringDecoder.decode("") + AppUtils2.getAppName(
                        activity,
                        activity.packageName
                    ) + StringDecoder.decode(
                        ""
                    )
            }
        }
    }
}
