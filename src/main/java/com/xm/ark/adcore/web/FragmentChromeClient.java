/*
 * Reacts to WebView load progress on behalf of a BaseWebViewFragment and switches between the
 * page, the error view and the refresh layout once progress reaches 100. The fragment's
 * loadComplete flag works as a failure marker. Progress below 100 with no network sets it, and the
 * next 100% callback then shows the error state and clears it. The pageReady flag makes one 100%
 * callback a no-op. After full handling, the fragment's pending timeout runnable is cancelled.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;

import java.util.Objects;

class FragmentChromeClient extends WebChromeClient {

    final BaseWebViewFragment fragment;

    FragmentChromeClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String str = fragment.tag;
        StringDecoder.decode("");
        if (newProgress >= 100) {
            // pageReady is used up once: the first 100% callback after it is set only clears it
            // and returns, skipping the view changes and the timeout removal.
            if (fragment.pageReady) {
                fragment.pageReady = false;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // false means no network failure was recorded during this load, so the content views
            // are shown and the error view is hidden.
            if (!fragment.loadComplete) {
                fragment.hideLoadingPage();
                if (fragment.errorView != null && fragment.errorView.getVisibility() != View.GONE) {
                    fragment.errorView.setVisibility(View.GONE);
                }
                if (fragment.webView != null && fragment.webView.getVisibility() != View.VISIBLE) {
                    fragment.webView.setVisibility(View.VISIBLE);
                }
                if (fragment.refreshLayout != null && fragment.refreshLayout.getVisibility() != View.VISIBLE) {
                    fragment.refreshLayout.setVisibility(View.VISIBLE);
                }
                Objects.requireNonNull(fragment);
            } else {
                if (fragment.errorView != null && fragment.errorView.getVisibility() != View.VISIBLE) {
                    fragment.errorView.setVisibility(View.VISIBLE);
                }
                fragment.hideLoadingPage();
                fragment.hideWebView();
                if (fragment.refreshLayout != null && fragment.refreshLayout.getVisibility() != View.INVISIBLE) {
                    fragment.refreshLayout.setVisibility(View.INVISIBLE);
                }
                fragment.loadComplete = false;
            }
            // Cancelling here stops the timeout from firing after the page has already resolved
            // either way.
            if (fragment.mainHandler != null) {
                Runnable runnable = fragment.timeoutRunnable;
                if (runnable != null) {
                    fragment.mainHandler.removeCallbacks(runnable);
                }
            }
        } else if (!Machine.isNetworkOK(fragment.getActivity())) {
            fragment.loadComplete = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
