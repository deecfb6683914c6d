/*
 * Shows a bottom-anchored dialog with two buttons that open the system-setting and overlay-window
 * permission pages, each after playing a guide audio clip. initView wires the buttons and paints
 * each one as granted or not through changeUiState. When a permission page returns RESULT_OK under
 * request code 1 or 31, the dialog cancels pending toasts and repaints. Once both permissions
 * hold, it calls the callback's onAllGrated and dismisses itself.
 */
package com.quavafen.callmodule.ui.permission.fake.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.FlowWindowSupport

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.ToastUtil
import com.test.rommatch.util.PermissionManager
import com.obraren.tool.bucket.AppContextHolder

class AiXuanSpecialPermissionDialog : BaseFragmentDialog<DialogAixuanSpecialPermissionBinding>() {

    /**
     * Notified only when checkPermission finds both permissions granted; if null, the dialog still
     * dismisses but nobody is told.
     */
    var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            callback: OVSpecialPermissionDialog.PermissionSettingCallback
        ): AiXuanSpecialPermissionDialog {
            // The callback is assigned before the add transaction is committed, so it is in place
            // before any permission result can arrive.
            return AiXuanSpecialPermissionDialog().apply {
                this.callback = callback
            }.also { dialog ->
                val transaction = fragmentManager.beginTransaction()
                transaction.add(dialog, StringDecoder.decode(""))
                // Allowing state loss lets the add go through even after the host has saved its
                // state, at the risk of the dialog not being restored.
                transaction.commitAllowingStateLoss()
            }
        }

    }

    override fun initData() {

    }

    /**
     * The container is ignored and the binding is inflated without a parent.
     */
    override fun getBinding(
        inflate: LayoutInflater,
        container: ViewGroup?
    ): DialogAixuanSpecialPermissionBinding {
        return DialogAixuanSpecialPermissionBinding.inflate(inflate)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        // Paints the buttons once on creation; later refreshes come only from onActivityResult.
        changeUiState()
    }

    /**
     * Each button is judged on its own permission, so either, both or neither may show as granted.
     */
    private fun changeUiState() {
        if (PermissionFixChecker.isSystemSettingGranted(requireContext())) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }

        if (AccessibilityUtil.isFlowWindowGranted(requireContext())) {
            onState(binding.tvFlowWindow)
        } else {
            offState(binding.tvFlowWindow)
        }
    }

    /**
     * Granted look: disabled so it cannot be tapped again, background removed and text recolored.
     */
    private fun onState(view: TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    /**
     * Not-granted look: enabled, with the permission button background and white text.
     */
    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        view.setTextColor(Color.WHITE)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so the buttons keep their previous state.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Code 1 is what jumpToFlowWindowPage passes and 31 what jumpToSystemSettingPage
                // passes; both are handled alike. For example, RESULT_OK with 31 cancels toasts,
                // repaints both buttons, then tests both permissions.
                1 -> {
                    ToastUtil.cancelAll()
                    changeUiState()
                    checkPermission()
                }

                31 -> {
                    ToastUtil.cancelAll()
                    changeUiState()
                    checkPermission()
                }
            }
        }
    }

    private fun checkPermission() {
        val checkCode = PermissionFixChecker.CHECK_CODE
        // Both permissions must be granted; if only one is, the dialog stays open with that button
        // disabled.
        if (AccessibilityUtil.isFlowWindowGranted(requireContext()) && PermissionFixChecker.isSystemSettingGranted(
                requireContext()
            )
        ) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    private fun jumpToFlowWindowPage() {
        // Picks the OPPO-specific guide clip when FlowWindowSupport.isOppo() is true, else the
        // generic one. Throws if no application is held instead of playing without a context.
        if (FlowWindowSupport.isOppo()) {
            XPlayer.play(
                AppContextHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecoder.decode("")),
                 R.raw.guide_permission_flow_oppo,
            )
        } else {
            XPlayer.play(
                AppContextHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecoder.decode("")),
                 R.raw.guide_permission_flow,
            )
        }
        // Request code 1 must match the onActivityResult branch that refreshes the UI.
        PermissionManager.getInstance().requestFragmentPermission(this, 1, 1)
    }

    private fun jumpToSystemSettingPage() {
        XPlayer.play(
            AppContextHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecoder.decode("")),
             R.raw.guide_permission_system_setting,
        )
        // Code 31 ties this request to its onActivityResult branch.
        PermissionManager.getInstance().requestFragmentPermission(this, 31, 31)
    }
}
