/*
 * Row click listener. On each click it checks that the adapter reference is not null and then
 * reports the clicked view to the SensorsData auto-track helper.
 */
package com.quavafen.callmodule.custom.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Objects

class ItemClickListener(private val adapter: CustomVideoAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

            Objects.requireNonNull(adapter)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)

    }
}
