/*
 * Singleton click listener that reads RingtoneCategoryFrag.defaultPosition into an unused local
 * and then reports the clicked view to the Sensors Data auto-track helper; the private constructor
 * keeps INSTANCE unique.
 */
package com.quavafen.callmodule.ringtone.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneCategoryClickListener implements View.OnClickListener {

    public static final RingtoneCategoryClickListener INSTANCE = new RingtoneCategoryClickListener();

    @Override
    public final void onClick(View v) {
        int defaultPosition2 = RingtoneCategoryFrag.defaultPosition;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private RingtoneCategoryClickListener() {}
}
