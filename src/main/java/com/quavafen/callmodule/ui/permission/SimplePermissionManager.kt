/*
 * Runs a series of runtime permission groups one at a time, behind a single tips dialog that stays
 * open for the whole series. show first refuses up front with forceDenied when any group carries a
 * stored refusal flag in MmkvStore or when the last refusal was too recent. Otherwise it adds the
 * dialog and requests the group at currentIndex through PermissionMediator. Each result goes to
 * the inner proxy, which stores refusal flags, moves on to the next group and tip, and after the
 * last group dismisses the dialog and reports one outcome to listener. Analytics events are
 * reported for each prompt, grant and denial.
 */
package com.quavafen.callmodule.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.withArguments
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import unnamed.SensorsEventReporter
import unnamed.EventTracker

class SimplePermissionManager {

    /**
     * Outer callback for the final outcome. Only the proxy calls it after the last group, except
     * when show refuses before any dialog appears.
     */
    var listener: PermissionListener? = null
        set(value) {
            field = value
        }
    private var isRingtone: Boolean = false
    private var activity: FragmentActivity? = null
    /**
     * Each inner list is one group, asked in a single system prompt. tipList is indexed in
     * parallel, so it needs at least one tip per group.
     */
    private var permissionList: ArrayList<List<String>>? = null
    /**
     * Index into both permissionList and tipList for the group being requested. showNext is the
     * only place that increases it.
     */
    private var currentIndex: Int = 0
    private var dialog: PermissionTipsDialog? = null
    private var tipList: List<String>? = null
    /**
     * Set by any denial and read after the last group. Once true, the run ends as denied even if
     * later groups are granted.
     */
    private var hasDeniedPermission: Boolean = false
    private var source: String = ""

    /**
     * 自定义代理，中间代理层
     */
    private var proxy: PermissionListener = PermissionListenerProxy()


    /**
     * 多权限申请主动调用层
     */
    fun show(
        fragmentActivity: FragmentActivity,
        permissionList: ArrayList<List<String>>,
        tipList: List<String>,
        source: String = ""
    ) {
        this.source = source
        this.activity = fragmentActivity
        this.permissionList = permissionList
        this.tipList = tipList
        // Every group is checked before anything is shown. A single flagged group stops the whole
        // run with forceDenied and no dialog.
        for (permissions in permissionList) {
            if (checkIsNeverAskAgainByNature(fragmentActivity, permissions)) {
                listener?.forceDenied()
                return
            }
            if (checkIsNeverAskAgain(permissions)) {
                listener?.forceDenied()
                return
            }
        }
        // Within one day of the last recorded refusal, the request is refused without asking.
        if (isIntercept()) {
            listener?.forceDenied()
            return
        }
        try {
            val dialog =
                PermissionTipsDialog()
            // Only the first tip is passed as an argument. Later tips are swapped into the same
            // dialog by showNext.
            dialog.withArguments(
                PARAMS_KEY_FIRST_TIP to tipList[currentIndex]
            )
            with(fragmentActivity.supportFragmentManager) {
                beginTransaction().apply {
                    add(dialog, dialog::class.java.simpleName)
                    // A synchronous commit attaches the dialog fragment before requestPermission
                    // builds PermissionMediator on it. Allowing state loss lets this run after the
                    // activity has saved its state.
                    commitNowAllowingStateLoss()
                }
            }
            this.dialog = dialog
            requestPermission(permissionList[currentIndex])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否用户长期拒绝拒绝权限(系统自带的权限申请框已经屏蔽，不会弹出)
     */
    private fun checkIsNeverAskAgainByNature(activity: Context, permissionGroup: List<String>): Boolean {
        // Runtime permissions exist only from API 23, so below that this always returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissionGroup) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                    // A permission counts only if it is still not granted and its stored flag was
                    // set by an earlier denial. EventTracker.isNeverAskCheckDisabled switches this
                    // check off.
                    if(MmkvStore
                            .getBooleanOrDefault(
                                getStorageKey(permission),
                                false
                            ) && !EventTracker.isNeverAskCheckDisabled()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 请求权限
     */
    private fun requestPermission(permissions: List<String>) {
        // The request is hosted on the dialog fragment, so nothing is asked when no dialog exists.
        dialog?.let { dialog ->
            trackPopShowEvent(permissions)
            PermissionMediator(dialog)
                .permissions(permissions)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        trackPermissionGranted(grantedList)
                        proxy.grated()
                    } else {
                        trackPermissionDenied(deniedList)
                        proxy.denied(deniedList)
                    }
                }
        }
    }


    /**
     * 是否具有下一组权限申请
     */
    private fun hasNext() = currentIndex + 1 < (permissionList?.size ?: 0)

    /**
     * 展示下一组权限申请
     */
    private fun showNext() {
        // Advances the index, updates the open dialog with the matching tip, then requests that
        // group without recreating anything.
        permissionList?.let { permissionList ->
            currentIndex++
            tipList?.let { tipList ->
                dialog?.handleShowTipsByHtml(tipList[currentIndex])
            }
            requestPermission(permissionList[currentIndex])
        }
    }

    /**
     * 记录拒绝/终止的时间点
     */
    private fun recordDeniedTime() {
        // isIntercept reads this timestamp, but it is written only while the interval feature is
        // enabled.
        if (EventTracker.isDeniedIntervalEnabled()) {
            // 记录拒绝权限的时间点
            MmkvStore.putLong(KEY_LAST_DENIED_TIME, System.currentTimeMillis())
        }
    }

    /**
     * 埋点
     */
    private fun trackPermissionDenied(deniedList: List<String>) {
        // The if-else chain reports at most one event per result, for the first matching
        // permission. The grant and prompt trackers below follow the same pattern.
        if (deniedList.contains(StringDecoder.decode(""))) {
            SensorsEventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source
            )
        } else if (deniedList.contains(StringDecoder.decode(""))) {
            SensorsEventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source
            )
        } else if (deniedList.contains(StringDecoder.decode(""))) {
            SensorsEventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source
            )
        }
    }

    private fun trackPermissionGranted(grantedList: List<String>) {
        if (grantedList.contains(StringDecoder.decode(""))) {
            SensorsEventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source
            )
        } else if (grantedList.contains(StringDecoder.decode(""))) {
            SensorsEventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source
            )
        } else if (grantedList.contains(StringDecoder.decode(""))) {
            SensorsEventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source
            )
        }
    }

    private fun trackPopShowEvent(permissionList: List<String>) {
        if (permissionList.contains(StringDecoder.decode(""))) {
            SensorsEventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source
            )
        } else if (permissionList.contains(StringDecoder.decode(""))) {
            SensorsEventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source
            )
        } else if (permissionList.contains(StringDecoder.decode(""))) {
            SensorsEventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source
            )
        }
    }

    /**
     * 权限回调代理，依次申请各组权限并记录拒绝状态
     */
    inner class PermissionListenerProxy : PermissionListener {
        override fun grated() {
            // While groups remain, the run continues. The final outcome is decided only after the
            // last group, from hasDeniedPermission.
            if (hasNext()) {
                showNext()
            } else {
                // 如果曾经拒绝过,处理拒绝逻辑
                if (hasDeniedPermission) {
                    recordDeniedTime()
                    dialog?.dismissAllowingStateLoss()
                    // An earlier denial turns the whole run into a denial. The list is null
                    // because denied names are not kept across groups.
                    listener?.denied(null)
                } else {
                    dialog?.dismissAllowingStateLoss()
                    listener?.grated()
                }
            }
        }

        override fun forceDenied() {
            dialog?.dismissAllowingStateLoss()
            listener?.forceDenied()
        }

        override fun denied(deniedList: List<String>?) {
            // A denial does not stop the run; it only marks it so the final outcome becomes
            // denied.
            hasDeniedPermission = true
            deniedList?.let {
                if (deniedList.isNotEmpty()) {
                    // checkIsNeverAskAgainByNature later reads this flag, under the storage key of
                    // the first denied permission.
                    MmkvStore.putBoolean(getStorageKey(deniedList[0]), true)
                    // 标记用户永久拒绝该权限
                    for (permission in deniedList) {
                        // Permissions for which the system would still show a rationale are
                        // skipped. The others set the suffixed flag that checkIsNeverAskAgain
                        // reads, so later show calls refuse up front.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)) continue
                        MmkvStore
                            .putBoolean(getStorageKey(deniedList[0]) + StringDecoder.decode(""), true)
                    }
                }
            }
            // Remaining groups are still requested after a denial.
            if (hasNext()) {
                showNext()
            } else {
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                // Unlike the grant path, the listener receives only the denied list of the last
                // group.
                listener?.denied(deniedList)
            }
        }
    }

    companion object {
        @JvmField
        val PARAMS_KEY_FIRST_TIP: String = StringDecoder.decode("")
        @JvmField
        val KEY_LAST_DENIED_TIME: String = StringDecoder.decode("")
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, which fits in an Int.
         */
        const val ONE_DAY = 1 * 24 * 60 * 60 * 1000

        /**
         * 用户长期拒绝一个权限组中的任意一个权限，就走该逻辑
         */
        fun checkIsNeverAskAgain(
            permissionGroup: List<String>
        ): Boolean {
            // Any one flagged permission marks the whole group as refused. The key is the storage
            // key plus a fixed suffix, matching the one written in denied.
            for (permission in permissionGroup) {
                if (MmkvStore.getBooleanOrDefault(
                        getStorageKey(permission) + StringDecoder.decode(""),
                        false
                    )
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * The first branch maps three permission names to one key, so they share stored flags.
         * Names that are not listed fall to the else key.
         */
        fun getStorageKey(permission: String): String = when (permission) {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }

        /**
         * 距上次拒绝不足一天时拦截本次申请
         */
        fun isIntercept() =
            if (EventTracker.isDeniedIntervalEnabled()) {
                // A missing timestamp defaults to 0, so the difference is far above ONE_DAY and
                // nothing is intercepted. A refusal three hours ago gives 10,800,000 ≤ 86,400,000,
                // so the request is intercepted.
                val recordTime = MmkvStore.getLongOrDefault(StringDecoder.decode(""), 0)
                val currentTime = System.currentTimeMillis()
                (currentTime - recordTime) <= ONE_DAY
            } else false
    }

    /**
     * 自定义权限申请监听事件
     */
    interface PermissionListener {
        /**
         * 所有权限被授予
         */
        fun grated()

        /**
         * 强制拒绝,权限被拒绝并且不再询问(需要到设置里面开启),系统头 和 时间间隔头
         */
        fun forceDenied()

        /**
         * 权限拒绝
         */
        fun denied(deniedList: List<String>?)
    }


}
