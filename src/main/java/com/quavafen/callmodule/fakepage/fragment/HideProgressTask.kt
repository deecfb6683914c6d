/*
 * A stateless click listener whose only action is reporting the click to SensorsData's tracker.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 加载中的遮罩吃掉点击, 不让点击落到下面的页面
 */
object HideProgressTask : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
