/*
 * Closes the held LiangChenCallTipDialog when its view is clicked, then passes the view to Sensors
 * analytics for click tracking.
 */
package com.xm.yangguangcallshow.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CallTipDismissClickListener(private val dialog: LiangChenCallTipDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
