/*
 * Hosts a fragment with no UI of its own that, when given the change-dialer flag, opens a system
 * screen for choosing the default phone app and hands the activity result to a caller lambda.
 * showInstance stores the lambda and flag and adds the fragment by tag. initView then starts
 * either a vendor settings screen or the standard TelecomManager request, and onActivityResult
 * passes the result on unchanged.
 */
package com.quavafen.callmodule.ui.permission

import android.content.ComponentName
import android.content.Intent
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callshow.common.util.ext.withArguments
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.databinding.FragmentSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import unnamed.StringUtils

class SpecialPermissionFragment : AbstractFragment<FragmentSpecialPermissionBinding>() {


    companion object {
        /**
         * Request code for both launch paths in initView; callers get it back as the first
         * argument of result.
         */
        const val REQUEST_CHANGE_DIALER = 2345

        fun showInstance(
            manager: FragmentManager,
            isChangeDialer: Boolean,
            result: (Int, Int, Intent?) -> Unit
        ): SpecialPermissionFragment {
            // result is set before the transaction, so the callback is in place before initView
            // can start an activity; commitAllowingStateLoss lets the add proceed even after the
            // host has saved its state.
            return SpecialPermissionFragment().apply {
                this.result = result
                withArguments(StringDecoder.decode("") to isChangeDialer)
                val ft = manager.beginTransaction()
                ft.add(this, StringDecoder.decode("") /* tag */)
                ft.commitAllowingStateLoss()
            }
        }

    }

    /**
     * Falls back to false when arguments are missing or the stored value is not a Boolean; NONE
     * means no locking, so access is assumed to be single-threaded.
     */
    private val changeDialerFlag by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Boolean ?: false
    }

    /**
     * 是否需要拉起设置默认电话应用
     */
    private fun isChangeDialer(): Boolean {
        return changeDialerFlag
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSpecialPermissionBinding {
        return FragmentSpecialPermissionBinding.inflate(inflater)
    }


    var result: ((rCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null


    override fun initView() {
        // With the flag false nothing is launched and result is never invoked.
        if (isChangeDialer()) {
            val intent = Intent()
            val info = RomUtils.getRomInfo()
            val version = info.version
            if (RomUtils.isHuawei()) {
                //华为
                if (version.isNotEmpty() && version.contains("5.0.1")) {
                    intent.component = ComponentName("com.android.settings",
                        "com.android.settings.Settings\$PreferredListSettingsActivity"
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivityForResult(intent,
                            REQUEST_CHANGE_DIALER
                        )
                        return
                    } catch (e: Exception) {
                        // Falls back to the default dialer request below
                        e.printStackTrace()
                    }
                }
            }

            intent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, requireContext().packageName)
            try {
                startActivityForResult(intent, REQUEST_CHANGE_DIALER)
                return
            } catch (e: Exception) {
                // A failed launch is only logged, so result is not called.
                e.printStackTrace()
                return
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StringUtils.newBuilder("")
            .append(StringDecoder.decode(""))
            .append(requestCode).append(StringDecoder.decode(""))
            .append(resultCode).append(StringDecoder.decode(""))
            .append(data?.extras).toString()
        // Every result is forwarded, including request codes other than REQUEST_CHANGE_DIALER.
        result?.invoke(requestCode, resultCode, data)
    }

    override fun initData() {

    }
}
