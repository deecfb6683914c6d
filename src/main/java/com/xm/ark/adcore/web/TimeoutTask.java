/*
 * Puts BaseWebViewFragment into its failed state by writing two of its flags and then calling its
 * view helpers in a fixed order: finish the refresh, hide the web view, hide the loading page,
 * then show the error view.
 */
package com.xm.ark.adcore.web;

import android.view.View;

/**
 * Runs when the fragment's page has not finished loading in time: shows the error page in its place.
 */
class TimeoutTask implements Runnable {
    final BaseWebViewFragment fragment;

    TimeoutTask(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Both flags are set first, so any check of them treats the load as finished even though
        // it failed.
        fragment.pageReady = true;
        fragment.loadComplete = true;
        fragment.onRefreshComplete();
        fragment.hideWebView();
        fragment.hideLoadingPage();
        // The error view is only changed when it is not yet visible, so a repeated run leaves it
        // as it is.
        if (fragment.errorView != null && fragment.errorView.getVisibility() != View.VISIBLE) {
            fragment.errorView.setVisibility(View.VISIBLE);
        }
    }
}
