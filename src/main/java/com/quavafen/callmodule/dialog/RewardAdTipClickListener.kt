/*
 * Click handler for the open-VIP button: logs an event, opens the VIP web page from the dialog's
 * activity, then closes the dialog.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import callshow.common.function.iap.MemberManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder
import unnamed.SensorsEventReporter

class RewardAdTipClickListener(val dialog: RewardAdTipDialog) : View.OnClickListener {
    override fun onClick(v: View?) {

        // Event carries two key-value pairs.
        SensorsEventReporter.trackEvent(StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""))

        MemberManager.openVipWebPage(dialog.requireActivity(), "")
        // Unlike the cancel path, this dismissal does not invoke the dialog's DismissCallback.
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
