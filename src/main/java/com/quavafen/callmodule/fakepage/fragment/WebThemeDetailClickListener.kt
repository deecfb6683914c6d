/*
 * A click on the theme image applies the theme through the fragment and then reports the click to
 * the Sensors Data tracking helper.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WebThemeDetailClickListener(private val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.applyTheme()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
