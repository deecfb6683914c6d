/*
 * Starts the flash-setting activity from the fragment's context when the bound view is clicked.
 * The click is then recorded by the analytics tracker.
 */
package com.xm.yangguangcallshow.fragment

import android.content.Intent
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.yangguangcallshow.activity.LiangChenFlashSettingActivity

class SettingClickListener(val fragment: LiangChenCallFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // requireContext throws if the fragment is not attached when the click arrives.
        fragment.requireContext().startActivity(Intent(fragment.requireContext(), LiangChenFlashSettingActivity::class.java))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
