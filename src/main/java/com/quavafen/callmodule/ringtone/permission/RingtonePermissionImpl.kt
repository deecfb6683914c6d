/*
 * Checks one group of runtime permissions together with a special permission that
 * PermissionChecker2 reports, then gives the outcome to the caller's Boolean block. If the runtime
 * group is missing, a SimplePermissionManager dialog asks for it first. When that dialog grants,
 * the flow moves to the special permission; when it denies, handlePermissionDenied decides.
 * requestSpecialPermission adds a headless SpecialPermissionFragment and asks PermissionManager to
 * launch from it. A matching result removes the fragment and re-enters checkAllPermissions, which
 * picks between success, a toast and retry dialogs. specialFragment links the add and remove
 * steps, and firstRequest limits the request-again dialog.
 */
package com.quavafen.callmodule.ringtone.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog
import com.quavafen.callmodule.ui.permission.SimplePermissionManager
import com.quavafen.callmodule.ui.permission.SpecialPermissionFragment
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder.decode
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil
import unnamed.SensorsEventReporter
import unnamed.EventTracker

// Request code used both for launching the special permission and for matching its result
private const val PERMISSION_REQUEST_CODE_SPECIFIC = 31

class RingtonePermissionImpl : ISettingPermission {

    /**
     * Holds the fragment that requestSpecialPermission added, so removeSpecialFragment can detach
     * it after its result arrives; each new request overwrites it.
     */
    private var specialFragment: SpecialPermissionFragment? = null
    /**
     * Cleared the first time checkAllPermissions shows the request-again dialog, so each instance
     * offers that dialog at most once.
     */
    private var firstRequest = true
    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val permissionGroups = getPermissionGroups()
        val extraPermissions = getExtraPermissions()
        // Fast path: the runtime group and the special permission are both granted, so block gets
        // true and no UI appears.
        if (hasAllPermissions(activity, permissionGroups) && hasSpecialPermission(activity)) {
            block(true)
            return
        }

        // Only the runtime permissions are granted, so the runtime dialog is skipped and the flow
        // goes straight to the special permission step.
        if (hasAllPermissions(activity, permissionGroups)) {
            requestSpecialPermission(activity, block)
        } else {
            val simplePermissionManager = SimplePermissionManager()

            simplePermissionManager.listener = object :
                    SimplePermissionManager.PermissionListener {
                override fun grated() {
                    // A runtime grant is only half the result; the special permission is still
                    // checked before block gets true.
                    if (isSpecialPermissionGranted(activity)) {
                        block(true)
                    } else {
                        launchSpecialPermission(activity, block)
                    }
                }

                override fun denied(deniedList: List<String>?) {
                    // Both kinds of denial take the same route, and that route may still continue
                    // to the special permission step.
                    handlePermissionDenied(activity, block)
                }

                override fun forceDenied() {
                    handlePermissionDenied(activity, block)
                }

            }

            simplePermissionManager.show(
                activity,
                permissionGroups,
                extraPermissions,
                decode("")
            )
        }
    }

    private fun isSpecialPermissionGranted(activity: FragmentActivity) =
            hasSpecialPermission(activity)

    private fun handlePermissionDenied(
            activity: FragmentActivity,
            block: (Boolean) -> Unit
    ) {
        // When EventTracker.isEnabled() is false the flow ends here: block gets false before the
        // tip toast is shown.
        if (!EventTracker.isEnabled()) {
            block(false)
            // 显示提示的view
            ToastHelper.showToast(getPermissionTip())
            return
        }

        requestSpecialPermission(activity, block)
    }


    /**
     * 获取权限组
     */
    private fun getPermissionGroups(): ArrayList<List<String>> = arrayListOf(
        listOf(
            decode(""),
            decode("")
        )
    )

    private fun getPermissionTip() = decode("")

    private fun getExtraPermissions() = arrayListOf(decode(""))

    private fun hasSpecialPermission(activity: FragmentActivity): Boolean {
        // The special permission state comes only from PermissionChecker2 and does not depend on
        // the runtime permission groups.
        return PermissionChecker2.isPermissionGranted(activity)
    }

    /**
     * 拉起特殊权限请求
     */
    private fun launchSpecialPermission(
            activity: FragmentActivity,
            block: (Boolean) -> Unit
    ) {
        requestSpecialPermission(activity, block)
    }

    private fun checkAllPermissions(
            activity: FragmentActivity,
            block: (Boolean) -> Unit
    ) {
        // Decides the final result after the special permission step. Example: the special
        // permission is granted, the runtime group is denied and a group reports never-ask-again,
        // so block gets false and a toast is shown.
        if (hasSpecialPermission(activity)) {
            val permissionGroups = getPermissionGroups()
            if (hasAllPermissions(activity, permissionGroups)) {
                // 已同意权限
                block(true)
            } else {
                // 拒绝了权限
                val showRequestPermission =
                    permissionGroups.any { SimplePermissionManager.checkIsNeverAskAgain(it) }
                if (showRequestPermission) {
                    // 不在提示
                    block(false)
                    // 显示提示的view
                    ToastHelper.showToast(getPermissionTip())
                    return
                }
                // When EventTracker.isEnabled() is false, the explanatory dialog is skipped and
                // the result is false.
                if (!EventTracker.isEnabled()) {
                    block(false)
                    return
                }
                // 权限弹框提示
                val dialog = PermissionDisagreeTipsDialog(activity)
                // Confirming the dialog reopens the runtime request. CallbackPermissionListener
                // passes its outcome straight to block, with no further special permission check.
                dialog.showAndGetBinding().btnConfirm.setOnClickListener { view: View ->
                    dialog.dismiss()
                    val manager = SimplePermissionManager()
                    manager.listener = CallbackPermissionListener(block)
                    manager.show(
                        activity,
                        getPermissionGroups(),
                        getExtraPermissions(),
                        decode("")
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        } else {
            val statusTask = EventTracker.isEnabled()
            // The special permission is still missing. Only the first call, and only with
            // EventTracker enabled, gets the request-again dialog; later calls fail at once.
            if (!statusTask || !firstRequest) {
                block(false)
                return
            }
            firstRequest = false
            PermissionRequestAgainDialog.show(activity, true) {
                if (it) {
                    // Agreeing runs requestSpecialPermission again, which can lead back here, but
                    // then firstRequest is false.
                    launchSpecialPermission(activity, block)
                } else {
                    block(false)
                }
            }
        }
    }

    private fun removeSpecialFragment(activity: FragmentActivity) {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        // If no fragment was stored, the transaction is begun but never committed.
        // commitNowAllowingStateLoss removes the fragment synchronously, even after the activity's
        // state is saved.
        specialFragment?.let {
            transaction.remove(it)
            transaction.commitNowAllowingStateLoss()
        }
    }


    private fun recheckAllPermissions(
            activity: FragmentActivity,
            block: (Boolean) -> Unit
    ) {
        checkAllPermissions(activity, block)
    }

    /**
     * 请求特殊权限。
     */
    private fun requestSpecialPermission(
            activity: FragmentActivity,
            block: (Boolean) -> Unit
    ) {
        // The special permission is already granted, so no fragment is needed and the flow goes
        // straight to the final check.
        if (hasSpecialPermission(activity)) {
            // 权限可以了
            checkAllPermissions(activity, block)
        } else {
            // 显示权限弹窗，拉起特殊权限

            val permissionFragment = SpecialPermissionFragment()

            permissionFragment.result = { requestCode, resultCode, data ->
                if (resultCode == Activity.RESULT_OK && requestCode == PERMISSION_REQUEST_CODE_SPECIFIC) {
                    ToastUtil.cancelAll()

                    if (PermissionChecker2.isPermissionGranted(activity)) {
                        SensorsEventReporter.report(decode(""), decode(""), decode(""), decode(""))
                    } else {
                        SensorsEventReporter.report(decode(""), decode(""), decode(""), decode(""))
                    }

                    // The headless fragment is detached before the recheck, because
                    // checkAllPermissions may start another request that adds its own fragment.
                    removeSpecialFragment(activity)

                    recheckAllPermissions(activity, block)
                }
            }

            val manager = activity.supportFragmentManager

            val transaction = manager.beginTransaction()
            transaction.add(permissionFragment, SpecialPermissionFragment::class.java.simpleName)
            // The commit is synchronous, so the fragment is attached before PermissionManager is
            // asked to launch from it.
            transaction.commitNowAllowingStateLoss()

            specialFragment = permissionFragment

            // Reports the request event once for each launch, before the permission screen opens.
            SensorsEventReporter.report(decode(""), decode(""), decode(""), decode(""))

            // 特殊权限弹框使用
            PermissionManager.getInstance().requestFragmentPermission(
                specialFragment,
                PERMISSION_REQUEST_CODE_SPECIFIC,
                PERMISSION_REQUEST_CODE_SPECIFIC
            )
        }
    }

    private fun hasAllPermissions(
            activity: Activity,
            permissionGroups: ArrayList<List<String>>
    ): Boolean {
        // A single denied permission in any group makes the check fail. An empty list of groups
        // returns true.
        for (groups in permissionGroups) {
            for (permission in groups) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }
}
