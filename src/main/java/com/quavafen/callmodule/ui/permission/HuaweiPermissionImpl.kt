/*
 * Drives a call-show permission flow in two stages: ordinary runtime permissions first, then
 * special ones (the system-setting permission checked by PermissionChecker2 and, on older devices,
 * overlay drawing). checkAndRequestPermission checks both stages and then reports success through
 * the caller's block, goes straight to the special stage, or first shows SimplePermissionManager
 * for the runtime groups. Special requests start settings pages from a SpecialPermissionFragment
 * added to the activity. Its result callback dispatches on request codes 100, 31 and 1 and ends in
 * checkAllPermissionIsSuccess, which re-checks everything. The fragment reference and the isFirst
 * flag are per-instance state shared by these calls, and EventTracker flags choose between a
 * vendor permission-list page and step-by-step system pages.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.RomTypeChecker
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.activity.AiXiuPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.AiXuanPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.AixinPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.JiGuangPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.LiuXingPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.QingKongPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.SiJiPermissionListActivity
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil
import com.obraren.tool.bucket.AppContextHolder
import unnamed.SensorsEventReporter
import unnamed.EventTracker

/**
 * source is passed unchanged to SimplePermissionManager and to every SensorsEventReporter.track
 * call, tagging those events for this flow.
 */
class HuaweiPermissionImpl(val source: String = "") : ISettingPermission {

    /**
     * Assigned when the special stage begins and used as the launching fragment for every settings
     * jump; removePermissionFragment detaches it but leaves the reference set.
     */
    private var permissionFragment: SpecialPermissionFragment? = null
    /**
     * Lets the retry dialog in checkAllPermissionIsSuccess appear at most once per instance;
     * nothing sets it back to true.
     */
    private var isFirst = true

    /**
     * The block receives true only when both stages pass and false on the denial paths. It often
     * runs later, after dialogs or settings pages return, rather than before this method returns.
     */
    override fun checkAndRequestPermission(
            activity: androidx.fragment.app.FragmentActivity,
            block: (Boolean) -> Unit
    ) {
        // Groups and tips are built from the same EventTracker and VideoRingtoneHelper conditions,
        // one tip per group, so the two lists always have the same size.
        val permissionList = getPermissionList(activity)
        val permissionTipsList = getPermissionTipsList(activity)
        // Both stages pass gives success at once; runtime permissions alone passing goes straight
        // to the special stage; otherwise the runtime dialog comes first.
        if (checkIsAllNormalPermissionAllow(activity, permissionList) && isAllSpecialPermissionAllow(
                        activity
                )
        ) {
            block(true)
        } else if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            requestSpecialPermission(activity, block)
        } else {
            val manager = SimplePermissionManager()
            manager.listener = object : SimplePermissionManager.PermissionListener {
                // Even after a grant the special stage is checked, so success is reported only
                // when both stages pass.
                override fun grated() {
                    if (isAllSpecialPermissionAllow(activity)) {
                        block(true)
                    } else {
                        requestSpecialPermission(activity, block)
                    }
                }

                // An ordinary denial and a forced denial take the same path; the denied list
                // itself is not inspected.
                override fun denied(deniedList: List<String>?) {
                    handleDenied(activity, block)
                }

                override fun forceDenied() {
                    handleDenied(activity, block)
                }
            }
            manager.show(activity, permissionList, permissionTipsList, source)
        }
    }

    /**
     * 处理拒绝
     */
    private fun handleDenied(
            activity: androidx.fragment.app.FragmentActivity,
            block: (Boolean) -> Unit
    ) {
        // Outside dynamic mode a runtime denial ends the flow with false and a tip. In dynamic
        // mode the special stage runs anyway, and checkAllPermissionIsSuccess later deals with the
        // runtime permissions still missing.
        if (!EventTracker.isDynamicPermission()) {
            block(false)
            ToastHelper.showToast(getDeniedTips(activity))
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    // 检测权限是否都开启了
    private fun checkIsAllNormalPermissionAllow(
            context: Activity,
            permissionList: ArrayList<List<String>>
    ): Boolean {
        // A single denied permission in any group makes the result false, returning at the first
        // one found; an empty list yields true.
        permissionList.forEach { list ->
            list.forEach { permission ->
                if (ContextCompat.checkSelfPermission(
                                context,
                                permission
                        ) == PackageManager.PERMISSION_DENIED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The tip depends on the same two flags that add the last permission groups: one text for each
     * dynamic-mode setting when video ringtones are supported outside full-permission mode, and a
     * third text otherwise.
     */
    private fun getDeniedTips(context: Context) =
            if (VideoRingtoneHelper.isSupported(context) && !EventTracker.isFullPermissionMode()) {
                if (!EventTracker.isDynamicPermission()) {
                    StringDecoder.decode(
                            ""
                    )
                } else {
                    StringDecoder.decode(
                            ""
                    )
                }
            } else {
                StringDecoder.decode(
                        ""
                )
            }

    // 获取需要申请的权限
    private fun getPermissionList(context: Context): ArrayList<List<String>> {
        // Each inner list is one group requested together, matched by position with
        // getPermissionTipsList. This first group of two is always present.
        val permissionArray = arrayListOf(
                listOf(
                        StringDecoder.decode(
                                ""
                        ),
                        StringDecoder.decode(
                                ""
                        )
                )
        )
        // Added only outside dynamic mode, matching the second tip.
        if (!EventTracker.isDynamicPermission()) {
            permissionArray.add(
                    listOf(
                            StringDecoder.decode(
                                    ""
                            )
                    )
            )
        }
        // Two more groups are added when video ringtones are unsupported or full-permission mode
        // is on.
        if (!VideoRingtoneHelper.isSupported(context) || EventTracker.isFullPermissionMode()) {
            permissionArray.add(
                    mutableListOf(
                            StringDecoder.decode(
                                    ""
                            )
                    ).apply {
                        // From API 26 the group gains a second permission. For example,
                        // non-dynamic mode, no ringtone support and API 29 give group sizes 2, 1,
                        // 2, 1, while API 25 gives 2, 1, 1, 1: four groups either way.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                            add(
                                    StringDecoder.decode(
                                            ""
                                    )
                            )
                    }
            )
            permissionArray.add(listOf(
                    StringDecoder.decode(""))
            )
        }

        return permissionArray
    }

    // 获取提示list
    private fun getPermissionTipsList(context: Context): ArrayList<String> {
        // Follows the same conditions as getPermissionList. For example, dynamic mode with
        // ringtones supported and full mode off gives one group and one tip, and non-dynamic mode
        // without ringtone support gives four of each.
        val tips = arrayListOf(StringDecoder.decode(""))
        if (!EventTracker.isDynamicPermission()) {
            tips.add(StringDecoder.decode(""))
        }

        if (!VideoRingtoneHelper.isSupported(context) || EventTracker.isFullPermissionMode()) {
            tips.add(StringDecoder.decode(""))
            tips.add(StringDecoder.decode(""))
        }
        return tips
    }

    /**
     * 申请特殊权限
     */
    private fun requestSpecialPermission(
            activity: androidx.fragment.app.FragmentActivity,
            block: (Boolean) -> Unit
    ) {
        // 全部都开了，那么久回调成功
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity, block)
        } else {
            // A new fragment is created on each call here and replaces the stored reference.
            // Settings pages are started from it, so their results come back through result.
            permissionFragment = SpecialPermissionFragment().apply {
                // Only RESULT_OK results are acted on; for any other result code the flow does not
                // continue from here.
                result = { requestCode, resultCode, data ->
                    if (resultCode == Activity.RESULT_OK) {
                        when (requestCode) {
                            // Code 100 comes back from the vendor permission-list page opened by
                            // jumpPermissionList. The fragment is removed before the final check.
                            100 -> {
                                removePermissionFragment(activity)
                                checkAllPermissionIsSuccess(activity, block)
                            }
                            // Code 31 comes from the system-setting page. The event records
                            // whether that permission is now held. The flow then chains to the
                            // overlay page if it is still needed, keeping the fragment attached so
                            // that code 1 can arrive.
                            31 -> {
                                // 系统设置
                                ToastUtil.cancelAll()
                                if (PermissionChecker2.hasSystemSettingPermission(activity)) {
                                    SensorsEventReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                                } else {
                                    SensorsEventReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                                }
                                if (isNeedFlowWindowPermission(activity)) {
                                    jumpToFlowWindowPage()
                                } else {
                                    removePermissionFragment(activity)
                                    checkAllPermissionIsSuccess(activity, block)
                                }
                            }
                            // Code 1 comes from the overlay page. The event records the overlay
                            // state, and this branch always ends with the final check.
                            1 -> {
                                // 悬浮窗
                                ToastUtil.cancelAll()
                                if (AccessibilityUtil.canDrawOverlays(activity)) {
                                    SensorsEventReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                                } else {
                                    SensorsEventReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                                }
                                removePermissionFragment(activity)
                                checkAllPermissionIsSuccess(activity, block)
                            }
                        }
                    }
                }
            }

            // Committed synchronously so the fragment is attached before the jumps below start
            // pages from it; allowing state loss lets the commit go through even after the
            // activity has saved its state.
            activity.supportFragmentManager.beginTransaction().apply {
                add(permissionFragment!!, SpecialPermissionFragment::class.java.simpleName)
                commitNowAllowingStateLoss()
            }
            // Dynamic mode goes page by page: the system-setting page first, and the overlay page
            // only when that permission is already held and isNeedFlowWindowPermission asks for
            // overlay. Otherwise a single vendor permission-list page is opened.
            if (EventTracker.isDynamicPermission()) {
                //根据权限来展示dialog
                if (!PermissionChecker2.hasSystemSettingPermission(activity)) {
                    //跳转系统设置页
                    jumpToSystemSettingPage()
                } else {
                    if (isNeedFlowWindowPermission(activity)) {
                        jumpToFlowWindowPage()
                    }
                }
            } else {
                //跳转厂商权限列表页
                jumpPermissionList()
            }
        }
    }

    // 判断是都都开启了权限
    private fun checkAllPermissionIsSuccess(
            activity: androidx.fragment.app.FragmentActivity,
            block: (Boolean) -> Unit
    ) {
        // Final verdict once a page returns. The special stage is checked first; only if it passes
        // are the runtime permissions checked again.
        if (isAllSpecialPermissionAllow(activity)) { // 特殊权限

            if (checkIsAllNormalPermissionAllow(activity, getPermissionList(activity))) { // 普通权限
                block(true)
            } else {
                // If any group is marked never-ask-again, the flow ends with false and a tip,
                // since the system would not prompt for it again.
                getPermissionList(activity).forEach { list ->

                    if (SimplePermissionManager.checkIsNeverAskAgain(list)) {
                        block(false)
                        ToastHelper.showToast(getDeniedTips(activity))
                        // Because forEach is inline, this returns from checkAllPermissionIsSuccess
                        // itself, so block runs once and nothing below executes.
                        return
                    }
                }
                // In dynamic mode outside full-permission mode, a disagree-tips dialog offers one
                // more runtime request. The outcome then comes from the SimplePermissionManager
                // started by its confirm button.
                if (EventTracker.isDynamicPermission() && !EventTracker.isFullPermissionMode()) {
                    val dialog = PermissionDisagreeTipsDialog(activity)
                    val tipsBinding =
                            dialog.showAndGetBinding()
                    tipsBinding.btnConfirm.setOnClickListener {
                        dialog.dismiss()
                        SimplePermissionManager().run {
                            listener = object : SimplePermissionManager.PermissionListener {
                                override fun grated() {
                                    block(true)
                                }

                                override fun denied(deniedList: List<String>?) {
                                    block(false)
                                }

                                override fun forceDenied() {
                                    block(false)
                                }
                            }
                            show(
                                    activity,
                                    getPermissionList(activity),
                                    getPermissionTipsList(activity),
                                    source
                            )
                        }
                    }
                } else {
                    // Otherwise the flow ends with false, and the denial tip is shown only in
                    // full-permission mode.
                    if (EventTracker.isFullPermissionMode()) {
                        ToastHelper.showToast(getDeniedTips(activity))
                    }
                    block(false)
                }
            }
        } else {
            // On the first special-stage failure in dynamic mode, PermissionRequestAgainDialog is
            // offered; accepting restarts requestSpecialPermission with a new fragment. isFirst is
            // cleared beforehand, so a second failure goes straight to false.
            if (EventTracker.isDynamicPermission()/*是否动态权限*/ && isFirst) {
                isFirst = false
                PermissionRequestAgainDialog.show(activity, false) {
                    if (it) {
                        requestSpecialPermission(activity, block)
                    } else {
                        block(false)
                    }
                }
            } else {
                block(false)
            }
        }
    }

    /**
     * Removes the current fragment synchronously if one was ever set; the stored reference is
     * kept.
     */
    private fun removePermissionFragment(activity: androidx.fragment.app.FragmentActivity) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        permissionFragment?.run {
            transaction.remove(this)
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * 判断悬浮窗权限
     */
    private fun isNeedFlowWindowPermission(activity: Activity) =
            (!VideoRingtoneHelper.isSupported(activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !AccessibilityUtil.canDrawOverlays(
                    activity
            ))

    // 所有的特殊权限都开了才算给过权限了
    private fun isAllSpecialPermissionAllow(activity: androidx.fragment.app.FragmentActivity): Boolean {
        // Fails when overlay is needed or the system-setting permission is missing. Overlay is
        // needed only below API 26, without video-ringtone support and without overlay permission;
        // for example, such an API 25 device fails here until overlay is granted.
        return if (isNeedFlowWindowPermission(activity)) {
            false
        } else if (!PermissionChecker2.hasSystemSettingPermission(activity)) {
            false
        } else {
            true
        }
    }

    /**
     * 跳转厂商权限开关页
     */
    private fun jumpPermissionList() {
        // The first matching ROM check wins. The Aixin page also requires
        // EventTracker.isAixinEnabled(); otherwise the later checks are tried. Every branch uses
        // request code 100, which the fragment's result handler expects.
        when {
            RomTypeChecker.isAixin() && EventTracker.isAixinEnabled() -> {
                AixinPermissionListActivity.newInstance(permissionFragment, 100)
            }
            RomTypeChecker.isAiXuan() -> {
                AiXuanPermissionListActivity.newInstance(permissionFragment, 100)
            }
            RomTypeChecker.isSiJi() -> {
                SiJiPermissionListActivity.newInstance(permissionFragment, 100)
            }
            RomTypeChecker.isAiXiu() -> {
                AiXiuPermissionListActivity.newInstance(permissionFragment, 100)
            }
            RomTypeChecker.isQingKong() -> {
                QingKongPermissionListActivity.newInstance(permissionFragment, 100)
            }
            RomTypeChecker.isLiuXing() -> {
                LiuXingPermissionListActivity.newInstance(permissionFragment, 100)
            }
            RomTypeChecker.isJiGuang() -> {
                JiGuangPermissionListActivity.newInstance(permissionFragment, 100)
            }
            else -> {
                // Any other ROM falls back to PermissionManager launching from the fragment with
                // the same code 100.
                PermissionManager.getInstance()
                        .requestPermissionFromFragment(permissionFragment, 100, false)
            }
        }
    }

    /**
     * 跳转到悬浮窗设置页
     */
    private fun jumpToFlowWindowPage() {
        // Reports the overlay jump with source, then plays a guide audio clip before opening the
        // page; a separate clip is used when RomUtils.isOppo() is true.
        SensorsEventReporter.track(
                StringDecoder.decode(
                        ""
                ),
                StringDecoder.decode(
                        ""
                ),
                StringDecoder.decode(""),
                source
        )
        if (RomUtils.isOppo())
            XPlayer.play(AppContextHolder.getApplication(), R.raw.guide_permission_flow_oppo)
        else
            XPlayer.play(AppContextHolder.getApplication(), R.raw.guide_permission_flow)
        // Code 1 routes the page's result to the overlay branch of the fragment's handler.
        PermissionManager.getInstance().requestFragmentPermission(permissionFragment, 1, 1)
    }

    private fun jumpToSystemSettingPage() {
        SensorsEventReporter.track(
                StringDecoder.decode(
                        ""
                ),
                StringDecoder.decode(
                        ""
                ),
                StringDecoder.decode(""),
                source
        )
        // A spoken guide plays while the system-setting page opens.
        XPlayer.play(AppContextHolder.getApplication(), R.raw.guide_permission_system_setting)
        // Code 31 routes the result to the system-setting branch, which may chain on to the
        // overlay page.
        PermissionManager.getInstance().requestFragmentPermission(permissionFragment, 31, 31)
    }

}
