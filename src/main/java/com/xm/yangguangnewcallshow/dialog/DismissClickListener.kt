/*
 * Click listener that dismisses the given success dialog, then reports the click to the Sensors
 * Data auto-track helper.
 */
package com.xm.yangguangnewcallshow.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DismissClickListener(val dialog: JiGuangSettingSuccessDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
