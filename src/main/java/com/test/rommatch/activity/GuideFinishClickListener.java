/*
 * Click handler that closes its HosGuideActivity and then passes the tapped view to the Sensors
 * Data auto-track helper, so each tap is logged after finish is requested.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class GuideFinishClickListener implements View.OnClickListener {
    public final HosGuideActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public GuideFinishClickListener(HosGuideActivity activity) {
        this.activity = activity;
    }
}
