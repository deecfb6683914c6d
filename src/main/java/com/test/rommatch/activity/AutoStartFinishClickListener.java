/*
 * Click handler that closes its HosAutoStartGuideActivity and then passes the tapped view to the
 * Sensors Data auto-track helper, so each tap is logged after finish is requested.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class AutoStartFinishClickListener implements View.OnClickListener {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public AutoStartFinishClickListener(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
