/*
 * Copies the vibrate switch's state into the shared CallSettings.vibrationEnabled on every flip
 * and records the click for analytics. It keeps no state of its own, so the single @JvmField
 * INSTANCE can be set on any number of switches.
 */
package com.xm.yangguangcallshow.dialog

import android.widget.CompoundButton
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVirtualCallFragment.CallSettings

/** The vibrate switch: whether the fake call vibrates. */
class CallVibrationCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        CallSettings.vibrationEnabled = isChecked
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    companion object {
        @JvmField
        val INSTANCE = CallVibrationCheckListener()
    }
}
