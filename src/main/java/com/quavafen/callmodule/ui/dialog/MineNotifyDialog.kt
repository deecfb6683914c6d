/*
 * A prompt dialog. Its open button builds an intent from this app's package name, starts it in a
 * new task and closes the dialog; its close button only dismisses.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import com.quavafen.callmodule.databinding.DialogMineNotifyBinding
import com.quavafen.callshow.StringDecoder

class MineNotifyDialog(context: Context) :
    BindingDialog<DialogMineNotifyBinding>(context) {
    override fun initBinding() {
        binding = DialogMineNotifyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setWrapContent()
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.openButton.setOnClickListener {
            val intent = Intent()
            // Action and extras differ before and after API 26
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), context.packageName)
            } else {
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), context.packageName)
                // Only the branch before API 26 also passes the app's uid along with the package
                // name.
                intent.putExtra(StringDecoder.decode(""), context.applicationInfo.uid)
            }
            // NEW_TASK is needed because the dialog holds a plain Context, which may not be an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            dismiss()
        }
    }
}
