/*
 * Holds a CommonWebViewActivity as a scroll listener for an ObservableWebView and declares no
 * method bodies of its own.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.view.ObservableWebView;

public final class ActivityScrollListener implements ObservableWebView.OnScrollListener {

    public final CommonWebViewActivity activity;

    public ActivityScrollListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }
}
