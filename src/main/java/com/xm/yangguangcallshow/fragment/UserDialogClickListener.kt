/*
 * Opens the user dialog in the fragment's child fragment manager when the bound view is clicked,
 * then reports the click to analytics tracking.
 */
package com.xm.yangguangcallshow.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.yangguangcallshow.dialog.LiangChenCallUserDialog

class UserDialogClickListener(val fragment: LiangChenCallFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        LiangChenCallUserDialog().show(fragment.childFragmentManager, "LiangChenCallUserDialog")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
