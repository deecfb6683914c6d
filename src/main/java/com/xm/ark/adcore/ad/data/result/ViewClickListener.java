/*
 * Click listener that forwards each click to a stored target view via performClick, then reports
 * the clicked view to SensorsDataAutoTrackHelper click tracking.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ViewClickListener implements View.OnClickListener {

    public final View view;

    public ViewClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
