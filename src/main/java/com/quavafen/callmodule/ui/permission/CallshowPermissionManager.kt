/*
 * Picks a permission implementation that matches the device's ROM and passes it the activity and
 * result callback, so callers never branch on the vendor themselves.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.RomUtils

object CallshowPermissionManager {
    fun checkAndRequestPermission(
        activity: FragmentActivity,
        fromSource: String,
        block: (Boolean) -> Unit
    ) {
        val impl = when {
            // Huawei ROMs and any device whose brand is HONOR, in any letter case, take the Huawei
            // path, and every other non-Xiaomi device uses OVPermissionImpl.
            RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) -> {
                HuaweiPermissionImpl(fromSource)
            }
            RomUtils.isXiaomi() -> {
                XiaomiPermissionImpl(fromSource)
            }
            else -> {
                OVPermissionImpl(fromSource)
            }
        }
        impl.checkAndRequestPermission(activity, block)
    }
}
