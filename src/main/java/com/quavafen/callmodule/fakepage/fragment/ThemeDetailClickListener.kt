/*
 * Forwards each click to the owning FakeWebThemeDetailFragment first, then reports that view's
 * click through the Sensors Data analytics helper.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 点击时交给所属 Fragment 处理，并上报点击埋点
 */
class ThemeDetailClickListener(val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {

        fragment.onActionClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
