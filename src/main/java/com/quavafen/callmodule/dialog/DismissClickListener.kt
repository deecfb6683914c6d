/*
 * Click handler that logs an analytics click, closes the given FeedbackDialog and reports the view
 * to the Sensors auto-tracker.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder
import unnamed.SensorsEventReporter

class DismissClickListener(val feedbackDialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        SensorsEventReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // where plain dismiss would throw.
        feedbackDialog.dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
