/*
 * Click handler for the back button of SceneSdkSignFuliActivity: it finishes the activity and then
 * reports the clicked view to the analytics auto-track helper.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class BackClickListener implements View.OnClickListener {

    public final SceneSdkSignFuliActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public BackClickListener(SceneSdkSignFuliActivity activity) {
        this.activity = activity;
    }
}
