/*
 * Handles a click by moving the BottomTabLayout to the tab index stored in the clicked view's tag,
 * then reports the click to the Sensors Data auto-tracker.
 */
package com.quavafen.callmodule.simple.view

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder

class TabClickListener(@JvmField val tabLayout: BottomTabLayout) : View.OnClickListener {

    override fun onClick(v: View) {
        val tag = v.tag
        // A view without a tag still has its click tracked before the NullPointerException is
        // thrown to the caller.
        if (tag == null) {
            val exception = NullPointerException(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            throw exception
        }
        // The tag must be an Int. Any other type throws ClassCastException here, and the click
        // goes untracked.
        tabLayout.position = tag as Int
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }
}
