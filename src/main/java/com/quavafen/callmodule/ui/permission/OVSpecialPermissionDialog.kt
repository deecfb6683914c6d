/*
 * Walks the user through granting two permissions, the floating-window permission and the
 * system-settings permission, in a dialog fragment with one button for each. A button tap or a
 * timed automatic jump plays a guide sound and asks PermissionManager to open the matching
 * settings page, using request code 1 or 31. The result comes back through onActivityResult, which
 * refreshes the buttons, may schedule another automatic jump and, once both permissions hold,
 * reports onAllGrated and dismisses. The shared flags isFirst and isClick decide whether a pending
 * automatic jump still runs, and closing reports onDenied.
 */
package com.quavafen.callmodule.ui.permission

import kotlinx.coroutines.delay
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.FlowWindowSupport
import callshow.common.function.permission.notification.NotificationHelper.hide as gone
import callshow.common.function.permission.notification.NotificationHelper.show as visible
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogOvSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil
import kotlin.jvm.Volatile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.obraren.tool.bucket.AppContextHolder
import unnamed.SensorsEventReporter
import unnamed.EventTracker

/**
 * The source string is passed to every trackWithSource call, so each jump and result event carries
 * where the dialog was opened from.
 */
class OVSpecialPermissionDialog(val source: String = "") : BaseFragmentDialog<DialogOvSpecialPermissionBinding>() {

    /**
     * Set by show before the dialog is added; calls on it use safe calls, so a dialog without a
     * callback simply dismisses without notifying anyone.
     */
    var callback: PermissionSettingCallback? = null

    /**
     * Allows at most one scheduled automatic jump per dialog instance; it is cleared only once
     * autoJump gets past its force-guide check, so with force guide off it stays true.
     */
    private var isFirst = true

    /**
     * Set by either permission button and never reset, so after any tap every pending or later
     * automatic jump is skipped for the rest of this dialog's life.
     */
    @Volatile
    private var isClick = false

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): DialogOvSpecialPermissionBinding {
        return DialogOvSpecialPermissionBinding.inflate(inflater)
    }

    /**
     * Touch-outside and cancel behaviour follow isCanceledOnTouchOutsize from the base class; Back
     * gets its own handling in the key listener below.
     */
    override fun notCanceledOnTouchOutsize() {
        dialog?.setCancelable(isCanceledOnTouchOutsize())
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                return if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Under force guide, returning true consumes Back so the dialog cannot be left
                    // this way; otherwise Back reports onDenied, dismisses and returns false.
                    if (EventTracker.isForceGuide()) {
                        true
                    } else {
                        callback?.onDenied()
                        dismissAllowingStateLoss()
                        false
                    }
                } else {
                    false
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        SensorsEventReporter.trackShow(StringDecoder.decode(""))
        // With force guide on and both permissions missing, the floating-window page opens at once
        // without the delay; in every other case autoJump is tried, and it returns immediately
        // when force guide is off.
        if (!AccessibilityUtil.hasFlowWindowPermission(requireContext()) && !PermissionChecker2.hasSystemSettingPermission(requireContext()) && EventTracker.isForceGuide()) {
            jumpToFlowWindowPage()
        } else {
            autoJump()
        }
        // Runs after the jump is started so the buttons match the permissions already held when
        // the dialog first appears.
        changeUiState()

        binding.closeButton.setOnClickListener {
            SensorsEventReporter.trackAction(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            callback?.onDenied()
            dismissAllowingStateLoss()
        }

        binding.flowWindowButton.setOnClickListener {
            SensorsEventReporter.trackAction(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // Flagged before jumping so the delayed check in autoJump sees the tap and does not
            // open a second settings page on top.
            isClick = true
            jumpToFlowWindowPage()
        }

        binding.systemSettingButton.setOnClickListener {
            SensorsEventReporter.trackAction(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            isClick = true
            jumpToSystemSettingPage()
        }
    }

    // After a short wait, opens the next missing permission page unless the user already tapped a button.
    private fun autoJump(isSettingBack: Boolean = false) {
        if (!EventTracker.isForceGuide()) {
            return
        }

        if (!isFirst) {
            return
        }
        isFirst = false
        // The IO dispatcher is used only for the 5000 ms wait; the checks and jumps switch to Main
        // because they touch views and requireContext.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(5000L)
            withContext(Dispatchers.Main) {
                if (isClick) {
                    return@withContext
                }
                SensorsEventReporter.trackAction(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                if (!AccessibilityUtil.hasFlowWindowPermission(requireContext())) {
                    // isSettingBack is true only after a floating-window result; if that
                    // permission is still missing, the user is sent to the system-settings page
                    // instead of the same page again.
                    if (isSettingBack) {
                        jumpToSystemSettingPage()
                    } else {
                        jumpToFlowWindowPage()
                    }
                } else if (!PermissionChecker2.hasSystemSettingPermission(requireContext())) {
                    // When both permissions are already held, nothing is opened and the dialog
                    // waits for the user.
                    jumpToSystemSettingPage()
                }
            }
        }
    }

    private fun jumpToFlowWindowPage() {
        SensorsEventReporter.trackWithSource(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        // Oppo devices get their own floating-window guide sound; every other device uses the
        // generic one.
        if (FlowWindowSupport.isOppo()) {
            XPlayer.play(AppContextHolder.getApplication(), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppContextHolder.getApplication(), R.raw.guide_permission_flow)
        }
        // Request code 1 must match the floating-window branch in onActivityResult, which is where
        // the result of this page is handled.
        PermissionManager.getInstance().requestFragmentPermission(this, 1, 1)
    }

    private fun jumpToSystemSettingPage() {
        SensorsEventReporter.trackWithSource(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        XPlayer.play(AppContextHolder.getApplication(), R.raw.guide_permission_system_setting)
        // Request code 31 must match the system-settings branch in onActivityResult.
        PermissionManager.getInstance().requestFragmentPermission(this, 31, 31)
    }

    override fun initData() {

    }

    /**
     * A granted permission disables its button, dims its title and description to 0.6 alpha and
     * shows the granted icon; a missing one is enabled at full alpha with the pending icon.
     */
    private fun changeUiState() {
        if (PermissionChecker2.hasSystemSettingPermission(requireContext())) {
            binding.systemSettingButton.isEnabled = false
            binding.systemSettingTitle.alpha = 0.6f
            binding.systemSettingDesc.alpha = 0.6f
            visible(binding.systemSettingGrantedIcon)
            gone(binding.systemSettingPendingIcon)
        } else {
            binding.systemSettingButton.isEnabled = true
            binding.systemSettingTitle.alpha = 1f
            binding.systemSettingDesc.alpha = 1f
            gone(binding.systemSettingGrantedIcon)
            visible(binding.systemSettingPendingIcon)
        }

        if (AccessibilityUtil.hasFlowWindowPermission(requireContext())) {
            binding.flowWindowButton.isEnabled = false
            binding.flowWindowTitle.alpha = 0.6f
            binding.flowWindowDesc.alpha = 0.6f
            visible(binding.flowWindowGrantedIcon)
            gone(binding.flowWindowPendingIcon)
        } else {
            binding.flowWindowButton.isEnabled = true
            binding.flowWindowTitle.alpha = 1f
            binding.flowWindowDesc.alpha = 1f
            gone(binding.flowWindowGrantedIcon)
            visible(binding.flowWindowPendingIcon)
        }
    }

    /**
     * Dismisses only when both permissions hold; if either is missing the dialog stays open and
     * neither callback method is called.
     */
    private fun checkPermission() {
        if (AccessibilityUtil.hasFlowWindowPermission(requireContext())
            && PermissionChecker2.hasSystemSettingPermission(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result summary; the string is built but not used
        "" + StringDecoder.decode("") + requestCode +
            StringDecoder.decode("") + resultCode +
            StringDecoder.decode("") + data?.extras
        // Only RESULT_OK is handled; any other result code leaves the buttons and flags as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    ToastUtil.cancelAll()
                    if (AccessibilityUtil.hasFlowWindowPermission(activity)) {
                        SensorsEventReporter.trackWithSource(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            source
                        )
                    } else {
                        SensorsEventReporter.trackWithSource(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            source
                        )
                    }
                    changeUiState()
                    // Acts only if isFirst is still true, which happens when initView took the
                    // immediate-jump branch. Example: force guide on, both permissions missing,
                    // user returns without granting the floating window; five seconds later the
                    // system-settings page opens unless a button was tapped.
                    autoJump(true)
                    checkPermission()
                }
                31 -> {
                    ToastUtil.cancelAll()
                    if (PermissionChecker2.hasSystemSettingPermission(activity)) {
                        SensorsEventReporter.trackWithSource(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            source
                        )
                    } else {
                        SensorsEventReporter.trackWithSource(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            source
                        )
                    }
                    changeUiState()
                    // Unlike the floating-window branch, a system-settings result never schedules
                    // an automatic jump.
                    checkPermission()
                }
            }
        }
    }

    /**
     * onAllGrated is called once both permissions are found granted; onDenied is called on the
     * close button or on Back when force guide is off.
     */
    interface PermissionSettingCallback {
        fun onAllGrated()

        fun onDenied()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, source: String, callback: PermissionSettingCallback) : OVSpecialPermissionDialog {
            // The callback is assigned before the fragment is added, so it is already set when
            // initView and the key listener run.
            val dialog = OVSpecialPermissionDialog(source).apply {
                this.callback = callback
            }
            fragmentManager.beginTransaction().apply {
                // commitAllowingStateLoss lets the dialog be added even after the host's state has
                // been saved; the returned instance lets the caller keep a reference.
                add(dialog, StringDecoder.decode(""))
            }.commitAllowingStateLoss()
            return dialog
        }
    }
}
