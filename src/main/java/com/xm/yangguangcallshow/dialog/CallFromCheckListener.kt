/*
 * Writes the ring switch into the shared CallSettings on every flip and records the click for
 * analytics. Worked case: switch on gives isRingMuted false. The listener keeps no state of its
 * own, so the single INSTANCE, a plain field for Java callers through @JvmField, can serve every
 * such switch.
 */
package com.xm.yangguangcallshow.dialog

import android.widget.CompoundButton
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVirtualCallFragment.CallSettings

/** The ring switch: on means the fake call rings, so it stores the inverse as the mute flag. */
class CallFromCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        CallSettings.isRingMuted = !isChecked
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    companion object {
        @JvmField
        val INSTANCE = CallFromCheckListener()
    }
}
