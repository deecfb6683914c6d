/*
 * Click listener that closes the activity behind a CommonTitleBar, then reports the click to the
 * Sensors Data auto-track helper.
 */
package com.obraren.tool.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public final class ActivityFinishClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Throws NullPointerException if built with a null title bar.
        Objects.requireNonNull(titleBar);
        // Throws ClassCastException if the context is not an Activity.
        Activity activity = (Activity) context;
        // Skips finish while the activity is already finishing, so repeated taps do not call it
        // again.
        if (!activity.isFinishing()) {
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ActivityFinishClickListener(CommonTitleBar titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    public final CommonTitleBar titleBar;
    public final Context context;
}
