/*
 * Second step of the flash switch chain. Once the cache permission is granted, it requests the
 * call permission and passes the checked state on to ModuleSwitchCallback. If the permission is
 * denied, an attempt to switch on is undone.
 */
package com.xm.yangguangcallshow.activity

import callshow.common.util.PermissionHelper
import callshow.common.util.PermissionHelper.PermissionObserver

// call mode flash
class FlashPermissionCallback(private val activity: LiangChenFlashSettingActivity, private val isChecked: Boolean) : PermissionObserver() {
    override fun onGranted() {
        PermissionHelper.requestCallPermission(
            activity,
            "flash_permission_call",
            ModuleSwitchCallback(isChecked, activity)
        )
    }
    override fun onDenied() {
        super.onDenied()
        if (isChecked) {
            activity.flashBinding().switchFlash.isChecked = false
        }
    }
}
