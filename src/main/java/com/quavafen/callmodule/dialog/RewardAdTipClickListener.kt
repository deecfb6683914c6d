package com.quavafen.callmodule.dialog

import android.view.View
import callshow.common.function.iap.MemberManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder
import unnamed.EventReporter3

class RewardAdTipClickListener(val dialog: RewardAdTipDialog) : View.OnClickListener {
    override fun onClick(v: View?) {

        EventReporter3.trackEvent(StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""))

        MemberManager.openVipWebPage(dialog.requireActivity(), "")
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
