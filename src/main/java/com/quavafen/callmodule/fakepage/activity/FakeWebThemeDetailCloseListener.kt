/*
 * Finishes the theme detail activity on a back tap, then reports the click to Sensors Data
 * tracking.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 关闭当前页面
 */
class FakeWebThemeDetailCloseListener
constructor(val activity: FakeWebThemeDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
