/*
 * Closes the flash settings screen when the back view is tapped, then reports the click to the
 * analytics tracker.
 */
package com.xm.yangguangcallshow.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class BackClickListener(private val activity: LiangChenFlashSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
