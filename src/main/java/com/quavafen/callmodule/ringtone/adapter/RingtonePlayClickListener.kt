/*
 * Click handler for a ringtone row's play button. It turns the row's current isPlayingRingtone
 * flag into a stop or play action for the adapter callback, then reports the click to Sensors
 * Data. The flag is read at click time, so it follows updatePlayingState even though the theme and
 * position were fixed when the row was bound.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.os.Build
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.ThemeData

class RingtonePlayClickListener(
    private val themeData: ThemeData,
    private val callback: ((Int, RingtoneItemAdapter.RingtoneItemClickType, ThemeData) -> Unit)?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (themeData.isPlayingRingtone) {
            callback?.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.RINGTONE_STOP, themeData)
        } else {
            callback?.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.RINGTONE_PLAYING, themeData)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        adaPrint()
    }

    private fun adaPrint() {
        val printResultTrue = Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT
        if (printResultTrue) {
            println("code to eat roast chicken")
        }
    }
}
