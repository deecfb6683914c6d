/*
 * Page client for SceneSdkWebView. It clears the view's loading and pendingReload fields on page
 * start and sets loading to true on main-frame errors, or on any error below API 23. Navigations
 * that WebUtils.handleUrl does not take are reloaded in the same view with a parameter set. That
 * set holds the ad path's entrance and source when adPath is set, plus common header data and
 * scene statistics when includeHeaders is set, and goes out as a POST body or as headers.
 * beforeLoadUrl runs before each such load, and webLoadListener is told the URL afterwards.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;

import org.json.JSONObject;

class SceneSdkWebViewClient extends WebViewClient {
    final SceneSdkWebView webView;

    SceneSdkWebViewClient(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Both fields are cleared at each page start, so an error state set for the previous page
        // does not carry over.
        webView.loading = false;
        webView.pendingReload = false;
        String tag = webView.tag;
        url = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // Below API 23 every error reported here sets loading. Newer versions rely on the request
        // overload, which filters to the main frame.
        if (Build.VERSION.SDK_INT < 23) {
            webView.loading = true;
            String tag = webView.tag;
            String error = StringDecoder.decode("");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error aborts the load rather than proceeding.
        handler.cancel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (WebUtils.handleUrl(webView.getContext(), url)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        } else {
            // Cleared before the new load so an earlier error state does not apply to it.
            webView.loading = false;
            try {
                JSONObject params = new JSONObject();
                HashMap<String, String> headers = new HashMap<>();
                // Entrance and source travel as one nested object, put into the JSON body and, as
                // a string, into the headers map.
                if (webView.adPath != null) {
                    JSONObject extraInfo = new JSONObject();
                    extraInfo.put(StringDecoder.decode(""), webView.adPath.getActivityEntrance());
                    extraInfo.put(StringDecoder.decode(""), webView.adPath.getActivitySource());
                    params.put(StringDecoder.decode(""), extraInfo);
                    headers.put(StringDecoder.decode(""), extraInfo.toString());
                }
                if (webView.includeHeaders) {
                    JSONObject pheadObject = NetSeverUtils.getPheadJson(webView.getContext());
                    params.put(StringDecoder.decode(""), pheadObject);
                    headers.put(StringDecoder.decode(""), pheadObject.toString());
                    params.put(StringDecoder.decode(""), SdkBootstrap.getSceneStatisticsParams());
                    headers.put(StringDecoder.decode(""), SdkBootstrap.getSceneStatisticsParams().toString());
                }
                // Runs after the parameters are built; if building throws, neither this hook nor
                // the load runs.
                webView.beforeLoadUrl();
                if (webView.postParams) {
                    WebUtils.postJson(view, url, params);
                } else {
                    String param = params.toString();
                    // Headers are sent only when the serialized params are non-empty and differ
                    // from a decoded constant; otherwise the URL loads bare.
                    if (!TextUtils.isEmpty(param) && !param.equals(StringDecoder.decode(""))) {
                        view.loadUrl(url, headers);
                        SensorsDataAutoTrackHelper.loadUrl2(view, url, headers);
                    } else {
                        view.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    }
                }
            } catch (Exception e) {
            }

            String brand = Build.BRAND;
            if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            brand = Build.BRAND;
            if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            // Cleared after the catch, so pendingReload is reset even when building the parameters
            // failed.
            webView.pendingReload = false;
            System.currentTimeMillis();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            // The listener hears of the URL after the load is issued, and also when the exception
            // above skipped the load.
            if (webView.webLoadListener != null) {
                webView.webLoadListener.onLoadUrl(url);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Returning true keeps WebView from navigating by itself, because the load above takes
            // its place.
            return true;
        }
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // Only main-frame failures set loading; subresource errors leave the page state alone.
        if (request.isForMainFrame()) {
            webView.loading = true;
            String tag = webView.tag;
            String notify = StringDecoder.decode("");
        }

        for (int i = 0; i < 5 + 5; i++) {
        }

    }
}
