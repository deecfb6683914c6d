/*
 * Connects the error page's button to SceneSdkWebView.loadContent and then reports the click to
 * the Sensors analytics helper. It keeps the view it was constructed with for every click.
 */
package com.xm.ark.adcore.web;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The error page's refresh button: loads the page again.
 */
class RetryClickListener implements View.OnClickListener {
    final SceneSdkWebView webView;

    RetryClickListener(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        webView.loadContent();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
