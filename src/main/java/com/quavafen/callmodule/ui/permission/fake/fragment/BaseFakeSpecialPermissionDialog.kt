/*
 * Holds the permission flow shared by subclass dialogs. Two protected methods play a guide clip
 * and start the overlay-window or system-setting request under codes 1 and 31. An OK result for
 * either code cancels toasts, calls the subclass's changeUiState to repaint, then runs
 * checkPermission. checkPermission calls the callback and dismisses once both permissions are
 * granted. Subclasses supply the view binding and changeUiState, and should set callback before
 * results arrive.
 */
package com.quavafen.callmodule.ui.permission.fake.fragment

import android.app.Activity
import android.content.Intent

import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.FlowWindowSupport

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.ToastUtil
import com.test.rommatch.util.PermissionManager
import com.obraren.tool.bucket.AppContextHolder

abstract class BaseFakeSpecialPermissionDialog<VB : ViewBinding>: BaseFragmentDialog<VB>() {

    /**
     * If null, notification is skipped, but the dialog still dismisses when both permissions are
     * granted.
     */
    var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are ignored: changeUiState is not called and the dialog stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    ToastUtil.cancelAll()
                    // Repainting comes before checkPermission, so the view shows a new grant even
                    // when the other permission is still missing and the dialog stays open.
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

    /**
     * 检查权限 当开启了所有权限，回调并且隐藏
     */
    protected fun checkPermission() {
        val checkCode = PermissionFixChecker.CHECK_CODE
        // Both checks must pass; with only one granted, nothing happens.
        if (AccessibilityUtil.isFlowWindowGranted(requireContext()) && PermissionFixChecker.isSystemSettingGranted(
                requireContext()
            )
        ) {
            callback?.onAllGrated()
            // Allowing state loss lets the dismiss go through even if the result arrives after the
            // host saved its state.
            dismissAllowingStateLoss()
        }
    }

    /**
     * 跳转悬浮窗开启引导页
     */
    protected fun jumpToFlowWindowPage() {
        // Uses the OPPO-specific guide audio when the device check is true. Throws
        // UninitializedPropertyAccessException if no application is held.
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
        // Code 1 routes the result to the matching onActivityResult branch.
        PermissionManager.getInstance().requestFragmentPermission(this, 1, 1)
    }

    /**
     * 跳转系统设置开启引导页
     */
    protected fun jumpToSystemSettingPage() {
        XPlayer.play(
            AppContextHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecoder.decode("")),
             R.raw.guide_permission_system_setting,
        )
        // Code 31 routes the result to its onActivityResult branch.
        PermissionManager.getInstance().requestFragmentPermission(this, 31, 31)
    }

    /**
     * Called on each OK result before checkPermission; implementations repaint each permission's
     * control from its current grant state.
     */
    abstract fun changeUiState()
}
