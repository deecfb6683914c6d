/*
 * Finishes the given activity on click, then reports the click, even with a null view, to Sensors
 * Data tracking.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class BaseFakeVideoListCloseListener(val activity: BaseFakeVideoListActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
