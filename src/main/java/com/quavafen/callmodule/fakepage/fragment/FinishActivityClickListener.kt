/*
 * On click it finishes the activity hosting the in-call fragment, then reports the click to the
 * Sensors Data auto-track helper.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FinishActivityClickListener(private val fragment: FakeVirtualInCallFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
