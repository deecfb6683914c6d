/*
 * Singleton click listener with the same body as the category click listener: it reads
 * RingtoneCategoryFrag.defaultPosition into an unused local, then passes the clicked view to
 * SensorsDataAutoTrackHelper.trackViewOnClick. Only INSTANCE exists.
 */
package com.quavafen.callmodule.ringtone.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneCategoryTrackListener implements View.OnClickListener {

    public static final RingtoneCategoryTrackListener INSTANCE = new RingtoneCategoryTrackListener();

    @Override
    public final void onClick(View v) {
        int defaultPosition2 = RingtoneCategoryFrag.defaultPosition;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int i = 0; i < 10; i++) {}
    }

    private RingtoneCategoryTrackListener() {}
}
