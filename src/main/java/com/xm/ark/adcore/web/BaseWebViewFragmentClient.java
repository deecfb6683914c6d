/*
 * Routes navigation inside the fragment's WebView. URLs that WebUtils.handleUrl accepts stop
 * there, and any other URL is loaded in the same view after the fragment's loadComplete flag is
 * cleared. Load errors go to the default WebViewClient handling.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

class BaseWebViewFragmentClient extends WebViewClient {
    final BaseWebViewFragment fragment;

    BaseWebViewFragmentClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String tag = fragment.tag;
        String description1 = StringDecoder.decode("");
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A true result means the URL was consumed outside the page, so the view must not load it;
        // returning true also keeps WebView from navigating on its own.
        if (WebUtils.handleUrl(fragment.getContext(), url)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        // Marks the fragment as mid-load again before the new URL starts.
        fragment.loadComplete = false;
        view.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(view, url);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }
}
