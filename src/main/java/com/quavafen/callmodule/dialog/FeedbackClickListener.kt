/*
 * Click handler that logs an analytics click, opens the user feedback screen from the dialog's
 * host activity, then reports the view to the Sensors auto-tracker.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder
import com.xm.ark.support.functions.FunctionEntrance
import unnamed.SensorsEventReporter

class FeedbackClickListener(val feedbackDialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        SensorsEventReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
        // requireActivity throws IllegalStateException if the dialog is no longer attached to an
        // activity; the dialog itself stays open here.
        FunctionEntrance.launchUserFeedBackActivity(feedbackDialog.requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
