/*
 * Click listener that finishes the given FeedTestDialogActivity and then reports the click to the
 * Sensors Data auto-track helper.
 */
package com.xm.ark.debug;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class FinishOnClickListener implements View.OnClickListener {
  public final FeedTestDialogActivity activity;

  @Override
  public final void onClick(View it) {
    // finish only schedules teardown, so the tracking call below still runs.
    this.activity.finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(it);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public FinishOnClickListener(FeedTestDialogActivity activity) {
    this.activity = activity;
  }
}
