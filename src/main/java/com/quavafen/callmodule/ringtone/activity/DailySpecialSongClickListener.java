/*
 * Singleton click listener that reads DailySpecialSongActivity.INITIAL_STATE into an unused local
 * and then reports the clicked view to the Sensors Data auto-track helper; the private constructor
 * keeps INSTANCE as the only instance.
 */
package com.quavafen.callmodule.ringtone.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DailySpecialSongClickListener implements View.OnClickListener {

    public static final DailySpecialSongClickListener INSTANCE = new DailySpecialSongClickListener();

    @Override
    public final void onClick(View v) {
        int initialState2 = DailySpecialSongActivity.INITIAL_STATE;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private DailySpecialSongClickListener() {}
}
