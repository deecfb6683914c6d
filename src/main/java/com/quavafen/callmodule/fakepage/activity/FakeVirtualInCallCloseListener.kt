/*
 * Finishes the in-call activity when its close button is tapped, then reports the tap to Sensors
 * Data tracking.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 关闭点击事件
 */
class FakeVirtualInCallCloseListener(val activity: FakeVirtualInCallActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
