/*
 * Closes the held LiangChenContractSelectDialog when its view is clicked, then passes the view to
 * Sensors analytics for click tracking.
 */
package com.xm.yangguangcallshow.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ContractSelectDismissClickListener(private val dialog: LiangChenContractSelectDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
