/*
 * On click it asks the web theme fragment to request its permission, then reports the click to the
 * Sensors Data tracking helper.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WebThemeActionClickListener(private val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requestPermission()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
