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
                if (fragment.errorView != null && fragment.errorView.getVisibility() != 8) {
                    fragment.errorView.setVisibility(8);
                }
                if (fragment.webView != null && fragment.webView.getVisibility() != 0) {
                    fragment.webView.setVisibility(0);
                }
                if (fragment.refreshLayout != null && fragment.refreshLayout.getVisibility() != 0) {
                    fragment.refreshLayout.setVisibility(0);
                }
                Objects.requireNonNull(fragment);
            } else {
                if (fragment.errorView != null && fragment.errorView.getVisibility() != 0) {
                    fragment.errorView.setVisibility(0);
                }
                fragment.hideLoadingPage();
                fragment.hideWebView();
                if (fragment.refreshLayout != null && fragment.refreshLayout.getVisibility() != 4) {
                    fragment.refreshLayout.setVisibility(4);
                }
                fragment.loadComplete = false;
            }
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
