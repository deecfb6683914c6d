/*
 * Closes the given SubjectDetailActivity when clicked, then reports the click to Sensors Data
 * view-click tracking.
 */
package com.quavafen.callmodule.subject.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FinishClickListener(@JvmField val activity: SubjectDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
