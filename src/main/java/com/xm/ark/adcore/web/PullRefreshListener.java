/*
 * Connects the refresh layout's pull gesture to a SceneSdkWebView. It reads the view's inner
 * webView and loading flag on every pull, so it always acts on the view's current state and not on
 * the state it had when the listener was built.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull on the web view: loads a page that failed again, or tells a loaded page to refresh itself.
 */
class PullRefreshListener implements OnRefreshListener {
    final SceneSdkWebView webView;

    PullRefreshListener(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no inner web view there is nothing to reload or notify, so the pull does nothing.
        if (webView.webView != null) {
            // The loading flag picks the branch: while it is set, loadContent starts the page
            // over; otherwise a script is run in the page that is already there.
            if (webView.loading) {
                webView.loadContent();
            } else {
                WebUtils.evaluateJs(webView.webView, StringDecoder.decode(""));
            }
        }
    }
}
