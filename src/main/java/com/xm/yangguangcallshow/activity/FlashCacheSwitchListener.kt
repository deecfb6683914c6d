/*
 * First step when the flash switch is toggled: it requests the cache permission and passes the new
 * checked state to FlashPermissionCallback, which carries the chain on. The toggle is tracked
 * whether or not permission follows.
 */
package com.xm.yangguangcallshow.activity

import android.widget.CompoundButton
import callshow.common.util.PermissionHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FlashCacheSwitchListener(
    private val activity: LiangChenFlashSettingActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        PermissionHelper.requestCachePermission(
            activity,
            "flash_permission_cache",
            FlashPermissionCallback(activity, isChecked)
        )

        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
}
