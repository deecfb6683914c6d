/*
 * Singleton click listener that reads RingtoneViewHolder.lastClickPosition into an unused local
 * and then passes the clicked view to SensorsDataAutoTrackHelper.trackViewOnClick. The click does
 * nothing else, and the private constructor keeps INSTANCE as the only instance.
 */
package com.quavafen.callmodule.ringtone.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneItemClickListener implements View.OnClickListener {

    public static final RingtoneItemClickListener INSTANCE = new RingtoneItemClickListener();

    @Override
    public final void onClick(View v) {
        int lastClickPosition = RingtoneItemAdapter.RingtoneViewHolder.lastClickPosition;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int i = 0; i < 10; i++) {}
    }

    private RingtoneItemClickListener() {}
}
