/*
 * Checks groups of runtime permissions and, if any is denied, has SimplePermissionManager request
 * them with one tip per group, reporting the outcome as a Boolean to the caller. The permission
 * and tip lists grow together when EventTracker.isEnabled() is true, going from one entry to
 * three. Both kinds of denial show a toast before the callback gets false.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

/**
 * 小米rom机型权限
 */
class XiaomiPermissionImpl(
    val source: String = ""
) : ISettingPermission {


    /**
     * Returns false at the first denied permission in any group; an empty list yields true.
     */
    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissionList: ArrayList<List<String>>
    ): Boolean {
        permissionList.forEach {
            it.forEach { p ->
                if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    private fun getDeniedTips(): String {
        return if (EventTracker.isEnabled()) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    private fun getPermissionList(): ArrayList<List<String>> {
        val ret = arrayListOf(
            listOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // With tracking on, the groups hold 2, then 1 or 2, then 1 permissions, because the middle
        // group gains a second entry only on API 26 and above.
        if (EventTracker.isEnabled()) {
            ret.add(mutableListOf(StringDecoder.decode("")).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.add(StringDecoder.decode(""))
                }
            })
            ret.add(listOf(StringDecoder.decode("")))
        }
        return ret
    }

    private fun getPermissionTipsList(): ArrayList<String> {
        val ret = arrayListOf(StringDecoder.decode(""))
        // Kept in step with getPermissionList so each group has one matching tip.
        if (EventTracker.isEnabled()) {
            ret.add(StringDecoder.decode(""))
            ret.add(StringDecoder.decode(""))
        }
        return ret
    }


    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val permissionList = getPermissionList()
        val permissionTips = getPermissionTipsList()
        // When everything is already granted the callback fires at once and no request UI is
        // shown.
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            block(true)
        } else {
            val manager = SimplePermissionManager()
            manager.listener = object : SimplePermissionManager.PermissionListener {
                override fun grated() {
                    block(true)
                }

                override fun denied(deniedList: List<String>?) {
                    ToastHelper.showToast(getDeniedTips())
                    block(false)
                }

                override fun forceDenied() {
                    ToastHelper.showToast(getDeniedTips())
                    block(false)
                }

            }
            // The listener above is the only path back to block once the request UI is shown.
            manager.show(activity, permissionList, permissionTips, source)
        }
    }


}
