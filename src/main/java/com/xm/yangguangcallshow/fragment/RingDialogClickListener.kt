/*
 * Opens the ring dialog in the fragment's child fragment manager when the bound view is clicked.
 * The click is then recorded with the analytics click tracker.
 */
package com.xm.yangguangcallshow.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.yangguangcallshow.dialog.LiangChenCallRingDialog

class RingDialogClickListener(val fragment: LiangChenCallFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        LiangChenCallRingDialog().show(
            fragment.childFragmentManager,
            "LiangChenCallRingDialog"
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
