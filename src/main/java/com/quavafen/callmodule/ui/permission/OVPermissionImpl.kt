/*
 * Runs the permission setup flow for the call module and reports the outcome through one Boolean
 * callback. checkAndRequestPermission is the entry point. Runtime permission groups go through
 * SimplePermissionManager. Accessibility and the special permission go through ROM-specific
 * setting dialogs, and checkAllPermissionIsSuccess re-checks the real state after each dialog
 * closes. The flow ends with an optional default-dialer request. The EventTracker permission-flow
 * switch decides whether a denial ends the flow at once or leads to further prompts. The
 * permissionFragment field carries the headless fragment between the method that attaches it and
 * the methods that start settings pages or remove it.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.FlowWindowSupport
import callshow.common.util.RomTypeChecker
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.AiXuanSpecialPermissionDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.BeiXiangSpecialPermissionDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.obraren.tool.bucket.AppContextHolder
import unnamed.SensorsEventReporter
import unnamed.EventTracker

/**
 * source is passed through unchanged to SimplePermissionManager, OVSpecialPermissionDialog and the
 * SensorsEventReporter events, and defaults to an empty string.
 */
class OVPermissionImpl(val source: String = "") : ISettingPermission {
    /**
     * This field is set both by checkIsNeedSettingDefaultCall and by requestSpecialAgain, so it
     * holds whichever fragment was attached last. The jump methods and removePermissionFragment
     * act on it.
     */
    private var permissionFragment: SpecialPermissionFragment? = null
    /**
     * checkModelIsNeedDefaultCall compares Build.MODEL against these entries by exact string
     * equality.
     */
    private val needSettingDefaultCallModels = arrayListOf(
        StringDecoder.decode(""), StringDecoder.decode("")
    )

    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // Both lists are rebuilt on every call, and each holds three entries.
        val listPermission = getPermissionList()
        val permissionTipsList = getPermissionTipsList()
        // Everything is already granted, so only the default-dialer step remains. If the runtime
        // permissions alone are granted, the flow skips the runtime prompt and goes straight to
        // the special permissions.
        if (checkIsAllNormalPermissionAllow(activity, listPermission) && isAllSpecialPermissionAllow(activity)) {
            checkIsNeedSettingDefaultCall(activity, block)
        } else if (checkIsAllNormalPermissionAllow(activity, listPermission)) {
            requestSpecialPermission(activity, block)
        } else {
            val permissionManager = SimplePermissionManager()
            permissionManager.listener = object : SimplePermissionManager.PermissionListener {
                override fun denied(deniedList: List<String>?) {
                    // A plain denial and a never-ask-again denial are handled the same way.
                    handleDenied(activity, block)
                }

                override fun forceDenied() {
                    handleDenied(activity, block)
                }

                override fun grated() {
                    // Runtime permissions were just granted; the special permissions are checked
                    // again because they may already be on.
                    if (isAllSpecialPermissionAllow(activity)) {
                        checkIsNeedSettingDefaultCall(activity, block)
                    } else {
                        requestSpecialPermission(activity, block)
                    }
                }
            }
            permissionManager.show(activity, listPermission, permissionTipsList, source)
        }
    }

    private fun getPermissionTipsList() = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * The permissions are grouped so that SimplePermissionManager can request and report them
     * group by group.
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        val normalPermissionList = arrayListOf(
            listOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            ),
            mutableListOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            ).apply {
                // The second group gains a fourth entry on API 26 and above, so it holds three
                // entries below that level and four from it on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    add(StringDecoder.decode(""))
                }
            },
            listOf(
                StringDecoder.decode(""),
            )
        )
        return normalPermissionList
    }

    private fun getDeniedTips() = StringDecoder.decode("")

    /**
     * Runs after every special-permission dialog closes, whatever that dialog reported, because it
     * reads the live state itself. A flow that fails here calls block with false, and one that
     * succeeds continues to checkIsNeedSettingDefaultCall.
     */
    private fun checkAllPermissionIsSuccess(activity: FragmentActivity, block: (success: Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(activity)) {
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList())) {
                checkIsNeedSettingDefaultCall(activity, block)
            } else {
                // If any group is marked never-ask-again, asking again cannot show a system
                // prompt, so the flow fails with a toast.
                for (list in getPermissionList()) {
                    if (SimplePermissionManager.checkIsNeverAskAgain(list)) {
                        block.invoke(false)
                        ToastHelper.showToast(getDeniedTips())
                        return
                    }
                }
                // With the flow switch off, the flow fails and a toast appears only if denied tips
                // are enabled. With the switch on and tips enabled, it shows the toast and fails.
                // Only with the switch on and tips off does it show the disagree dialog.
                if (!EventTracker.isPermissionFlowEnabled() || EventTracker.isDeniedTipsEnabled()) {
                    if (EventTracker.isDeniedTipsEnabled()) ToastHelper.showToast(getDeniedTips())
                    block.invoke(false)
                    return
                }
                val permissionDisagreeTipsDialog = PermissionDisagreeTipsDialog(activity)
                val binding = permissionDisagreeTipsDialog.showAndGetBinding()
                // Confirming the dialog re-runs the runtime prompt, and any denial from that
                // second round ends the flow.
                binding.btnConfirm.setOnClickListener {
                    permissionDisagreeTipsDialog.dismiss()
                    val permissionManager = SimplePermissionManager()
                    permissionManager.listener = object : SimplePermissionManager.PermissionListener {
                        override fun denied(deniedList: List<String>?) {
                            block.invoke(false)
                        }

                        override fun forceDenied() {
                            block.invoke(false)
                        }

                        override fun grated() {
                            checkIsNeedSettingDefaultCall(activity, block)
                        }
                    }
                    permissionManager.show(activity, getPermissionList(), getPermissionTipsList(), source)
                }
            }
        } else {
            // When the special permissions are still missing, a second attempt is offered only if
            // the flow switch is on.
            if (EventTracker.isPermissionFlowEnabled()) {
                PermissionRequestAgainDialog.show(activity, false) { ok ->
                    if (ok) {
                        requestSpecialAgain(activity, block)
                    } else {
                        block.invoke(false)
                    }
                }
            } else {
                block.invoke(false)
            }
        }
    }

    /**
     * Already granted skips the dialogs. Otherwise the dialog is chosen by ROM: the AiXuan and
     * BeiXiang variants are used only while the flow switch is off, and every other case gets
     * OVSpecialPermissionDialog. Both callbacks lead to the same re-check.
     */
    private fun requestSpecialPermission(activity: FragmentActivity, block: (success: Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity, block)
        } else if (RomTypeChecker.isAiXuan() && !EventTracker.isPermissionFlowEnabled()) {
            AiXuanSpecialPermissionDialog.show(activity.supportFragmentManager, object : OVSpecialPermissionDialog.PermissionSettingCallback {
                override fun onAllGrated() {
                    checkAllPermissionIsSuccess(activity, block)
                }

                override fun onDenied() {
                    checkAllPermissionIsSuccess(activity, block)
                }
            })
        } else if (RomTypeChecker.isBeiXiangRom() && !EventTracker.isPermissionFlowEnabled()) {
            BeiXiangSpecialPermissionDialog.show(activity.supportFragmentManager, object : OVSpecialPermissionDialog.PermissionSettingCallback {
                override fun onAllGrated() {
                    checkAllPermissionIsSuccess(activity, block)
                }

                override fun onDenied() {
                    checkAllPermissionIsSuccess(activity, block)
                }
            })
        } else {
            OVSpecialPermissionDialog.show(activity.supportFragmentManager, source, object : OVSpecialPermissionDialog.PermissionSettingCallback {
                override fun onAllGrated() {
                    checkAllPermissionIsSuccess(activity, block)
                }

                override fun onDenied() {
                    checkAllPermissionIsSuccess(activity, block)
                }
            })
        }
    }

    /**
     * With the flow switch on, a runtime denial does not end the flow; it moves on to the special
     * permissions anyway.
     */
    private fun handleDenied(activity: FragmentActivity, block: (success: Boolean) -> Unit) {
        if (EventTracker.isPermissionFlowEnabled()) {
            requestSpecialPermission(activity, block)
        } else {
            block.invoke(false)
            ToastHelper.showToast(getDeniedTips())
        }
    }

    /**
     * Any single permission reporting PERMISSION_DENIED fails the whole check. An empty list, or
     * groups with no entries, count as all granted.
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        for (list in permissionList) {
            for (str in list) {
                if (ContextCompat.checkSelfPermission(context, str) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Both accessibility and the special permission must be on.
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity) = AccessibilityUtil.isAccessibilityEnabled(activity) && PermissionChecker2.isSpecialPermissionGranted(activity)

    private fun checkIsNeedSettingDefaultCall(activity: FragmentActivity, block: (success: Boolean) -> Unit) {
        // Below Android 12 only the listed models have to be set as the default dialer
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !checkModelIsNeedDefaultCall()) {
            block.invoke(true)
        } else if (SystemUtil.isDefaultDialer(activity)) {
            block.invoke(true)
        } else {
            // The fragment is kept in the field so the result handler can remove it. Results with
            // other request codes are ignored and leave the callback pending.
            permissionFragment = SpecialPermissionFragment.showInstance(activity.supportFragmentManager, true) { requestCode, resultCode, data ->
                if (requestCode == 2345) {
                    removePermissionFragment(activity)
                    // The default-dialer state is read again after the settings screen returns
                    // rather than trusting resultCode.
                    val isDefaultCall = SystemUtil.isDefaultDialer(activity)
                    if (!isDefaultCall) {
                        ToastHelper.showToast(StringDecoder.decode(""))
                    }
                    block.invoke(isDefaultCall)
                }
            }
        }
    }

    /**
     * With the flow switch on this always returns false, so below API 31 such devices skip the
     * dialer step entirely. For example, on API 30 the flow calls block with true at once.
     */
    private fun checkModelIsNeedDefaultCall(): Boolean = ! EventTracker.isPermissionFlowEnabled() && Build.MODEL in needSettingDefaultCallModels

    /**
     * Runs only if at least one of the two special permissions is already on. If neither is on, it
     * falls back to the full dialog path in requestSpecialPermission.
     */
    private fun requestSpecialAgain(activity: FragmentActivity, block: (success: Boolean) -> Unit) {
        if (AccessibilityUtil.isAccessibilityEnabled(activity) || PermissionChecker2.isSpecialPermissionGranted(activity)) {
            val permissionFragment = SpecialPermissionFragment()
            permissionFragment.result = { requestCode, resultCode, data ->
                // 1: floating window page, 31: system setting page
                when (requestCode) {
                    1 -> checkAllPermissionIsSuccess(activity, block)
                    31 -> checkAllPermissionIsSuccess(activity, block)
                }
            }
            val beginTransaction = activity.supportFragmentManager.beginTransaction()
            beginTransaction.add(permissionFragment, SpecialPermissionFragment::class.java.simpleName)
            // The commit runs synchronously so the fragment is attached before the jump methods
            // use it to start a settings page.
            beginTransaction.commitNowAllowingStateLoss()
            // The field must be assigned before the jump calls below, because they read the field
            // rather than the local value.
            this.permissionFragment = permissionFragment
            // Only one page is opened per attempt. If accessibility is off, its page opens first,
            // and the special-permission page is reached on a later pass through
            // checkAllPermissionIsSuccess.
            if (!AccessibilityUtil.isAccessibilityEnabled(activity)) {
                jumpToFlowWindowPage()
            } else if (!PermissionChecker2.isSpecialPermissionGranted(activity)) {
                jumpToSystemSettingPage()
            }
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    private fun jumpToSystemSettingPage() {
        SensorsEventReporter.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        // AppContextHolder.getApplication() is force-unwrapped, so a null application throws here.
        XPlayer.play(AppContextHolder.getApplication()!!, R.raw.guide_permission_system_setting)
        // Request code 31 matches the branch in requestSpecialAgain's result handler.
        PermissionManager.getInstance().requestFragmentPermission(permissionFragment, 31, 31)
    }

    private fun jumpToFlowWindowPage() {
        SensorsEventReporter.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        if (FlowWindowSupport.isOppo()) {
            XPlayer.play(AppContextHolder.getApplication()!!, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppContextHolder.getApplication()!!, R.raw.guide_permission_flow)
        }
        // Request code 1 routes the result back through requestSpecialAgain's handler to
        // checkAllPermissionIsSuccess.
        PermissionManager.getInstance().requestFragmentPermission(permissionFragment, 1, 1)
    }

    private fun removePermissionFragment(activity: FragmentActivity) {
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        // When no fragment was ever stored, the transaction is opened but never committed.
        permissionFragment?.let {
            beginTransaction.remove(it)
            beginTransaction.commitNowAllowingStateLoss()
        }
    }
}
