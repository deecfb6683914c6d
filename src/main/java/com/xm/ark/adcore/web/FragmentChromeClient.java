package com.xm.ark.adcore.web;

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
            if (fragment.pageReady) {
                fragment.pageReady = false;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            if (!fragment.loadComplete) {
                fragment.hideLoadingPage();
                BaseWebViewFragment webViewFragment = fragment;
                if (webViewFragment.errorView != null && webViewFragment.errorView.getVisibility() != 8) {
                    fragment.errorView.setVisibility(8);
                }
                BaseWebViewFragment webViewFragment2 = fragment;
                if (webViewFragment2.webView != null && webViewFragment2.webView.getVisibility() != 0) {
                    fragment.webView.setVisibility(0);
                }
                BaseWebViewFragment webViewFragment3 = fragment;
                if (webViewFragment3.refreshLayout != null && webViewFragment3.refreshLayout.getVisibility() != 0) {
                    fragment.refreshLayout.setVisibility(0);
                }
                Objects.requireNonNull(fragment);
            } else {
                BaseWebViewFragment webViewFragment4 = fragment;
                if (webViewFragment4.errorView != null && webViewFragment4.errorView.getVisibility() != 0) {
                    fragment.errorView.setVisibility(0);
                }
                fragment.hideLoadingPage();
                fragment.hideWebView();
                BaseWebViewFragment webViewFragment6 = fragment;
                if (webViewFragment6.refreshLayout != null && webViewFragment6.refreshLayout.getVisibility() != 4) {
                    fragment.refreshLayout.setVisibility(4);
                }
                fragment.loadComplete = false;
            }
            BaseWebViewFragment webViewFragment7 = fragment;
            if (webViewFragment7.mainHandler != null) {
                Runnable runnable = webViewFragment7.timeoutRunnable;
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
