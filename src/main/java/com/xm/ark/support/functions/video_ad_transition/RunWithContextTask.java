/*
 * Delayed task posted by the controller's load callback; when run, it passes the stored activity
 * to the controller singleton's shared show runnable, which displays the loaded ad.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;

import com.xm.ark.adcore.ad.listener.AdListenerAdapter;

public final  class RunWithContextTask implements Runnable {
	public final  AdListenerAdapter adListener;
	public final  Activity activity;

	@Override
	public final  void run() {
        VideoAdTransitionController.getIns().showAdRunnable.runWithContext(activity);
	}

	public RunWithContextTask(AdListenerAdapter adListenerAdapter, Activity activity) {
		this.adListener = adListenerAdapter;
		this.activity = activity;
	}
}
