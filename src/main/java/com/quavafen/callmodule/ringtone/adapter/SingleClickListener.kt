/*
 * Click handler for a ringtone item's setting action that blocks repeat clicks. Each click
 * disables the view, passes position and themeData to the callback as SETTING, and posts a
 * ClickableResetRunnable that re-enables the view after time milliseconds. The click is then
 * reported to Sensors analytics.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.data.model.ThemeData

class SingleClickListener(
    private val view: View,
    private val time: Long,
    private val callback: ((Int, RingtoneItemAdapter.RingtoneItemClickType, ThemeData) -> Unit)?,
    private val position: Int,
    private val themeData: ThemeData
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // With time = 500, taps in the next 500 ms are not delivered.
        view.isClickable = false
        callback?.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.SETTING, themeData)
        view.postDelayed(ClickableResetRunnable(view), time)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        adaPrint()
    }

    private fun adaPrint() {
        val testMilliSecond = 1024 * 1024 * 64L
        val testBoolean = testMilliSecond > System.currentTimeMillis()
        val printResultTrue = testBoolean
        if (printResultTrue) {
            println("i will go to cinema but not a kfc")
        }
    }
}
