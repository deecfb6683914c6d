/*
 * Posts the "event_liangchen_refresh" event with an empty payload, closes the delay dialog, and
 * then reports the click to Sensors analytics.
 */
package com.xm.yangguangcallshow.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.obraren.tool.core.bus.EventBusHelper

class CallDelayRefreshClickListener(private val dialog: LiangChenCallDelayDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        EventBusHelper.post("event_liangchen_refresh", "")
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
