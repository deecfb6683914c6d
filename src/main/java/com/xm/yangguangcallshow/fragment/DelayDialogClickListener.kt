/*
 * Opens the delay dialog, hosted by the fragment's child fragment manager, when the bound view is
 * clicked, then reports the click to the analytics click tracker.
 */
package com.xm.yangguangcallshow.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.yangguangcallshow.dialog.LiangChenCallDelayDialog

class DelayDialogClickListener(val fragment: LiangChenCallFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The dialog goes through childFragmentManager, so it belongs to the fragment rather than
        // to its activity.
        LiangChenCallDelayDialog().show(fragment.childFragmentManager, "BianHuanCallDelayDialog")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
