/*
 * Page client for the common web activity. It keeps the activity's shared flags webViewError,
 * loadComplete and regainWebViewContentSize in step with page start, errors and navigation, and
 * CommonWebChromeClient reads these flags when progress reaches 100. Navigations that
 * WebUtils.handleUrl does not take are reloaded in the same view. They carry a parameter set built
 * from common header data, scene statistics and the activity's extraParams, sent either as a JSON
 * POST or as request headers. After a page finishes, a non-empty sceneTag triggers a second load
 * that passes statistics data and the tag to the page.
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
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.StringUtils;

class CommonWebViewClient extends WebViewClient {
    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // With no sceneTag nothing extra is loaded. Otherwise the built string, which embeds the
        // scene statistics JSON and the tag, is prefixed and loaded into the same view.
        if (!TextUtils.isEmpty(activity.sceneTag)) {
            // Hands the statistics parameters and the scene tag over to the loaded page
            url = StringUtils.build("", StringUtils.newBuilder(StringUtils.build("",
                    StringUtils.newBuilder(StringUtils.newBuilder(StringUtils.build("",
                    StringUtils.newBuilder(StringDecoder.decode("")
                    + (SdkBootstrap.getSceneStatisticsParams().toString().replace(StringDecoder.decode(""), StringDecoder.decode("")))
                    + StringDecoder.decode(""))))
                    .append(StringDecoder.decode("")).append(activity.sceneTag)
                    .append(StringDecoder.decode("")).toString()))));
            String url2 = StringDecoder.decode("") + url;
            view.loadUrl(url2);
            SensorsDataAutoTrackHelper.loadUrl2(view, url2);
        }

        // Runs after every finished page, with or without a scene tag.
        activity.updateActionTitle();
        url = StringDecoder.decode("");

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A new page clears all three flags, so an error or completion from the previous page
        // cannot affect this load's progress handling.
        activity.webViewError = false;
        activity.loadComplete = false;
        activity.regainWebViewContentSize = false;
        activity.updateActionTitle();
        url = StringDecoder.decode("");

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.updateActionTitle();
        description = StringDecoder.decode("");
        // This callback sets the error flag only below API 23. From API 23 the request-based
        // overload below handles errors, limited to the main frame.
        if (Build.VERSION.SDK_INT < 23) {
            activity.webViewError = true;
        }

        for (int i = 0; i < 5 + 5; i++) {
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error aborts the load instead of proceeding.
        handler.cancel();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.updateActionTitle();
        StringDecoder.decode("");
        // Verify-code parameters are posted before the URL is examined, so they go out even when
        // WebUtils.handleUrl takes the URL.
        activity.postVerifyCodeParams(view, url);
        if (WebUtils.handleUrl(activity, url)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        // Both flags are reset so the chrome client treats the next report of 100 as this new
        // page's finish.
        activity.loadComplete = false;
        activity.webViewError = false;
        try {
            JSONObject params = new JSONObject();
            HashMap<String, String> headers = new HashMap<>();
            // The common header JSON gains the BI params as one extra field. The header JSON and
            // the scene statistics are each put into the JSON body and, as strings, into the
            // headers map.
            if (activity.sendCommonParams) {
                JSONObject pheadObject = NetSeverUtils.getPheadJson(activity.getApplicationContext());
                pheadObject.put(StringDecoder.decode(""), SdkBootstrap.getBiParams().toString());

                params.put(StringDecoder.decode(""), pheadObject);
                headers.put(StringDecoder.decode(""), pheadObject.toString());

                params.put(StringDecoder.decode(""), SdkBootstrap.getSceneStatisticsParams());
                headers.put(StringDecoder.decode(""), SdkBootstrap.getSceneStatisticsParams().toString());
                StringDecoder.decode("");
                String s = headers.get(StringDecoder.decode(""));
            }
            // Each top-level key of extraParams is copied into params and overwrites a common key
            // of the same name. Invalid JSON throws, the exception is caught below, and no load is
            // issued.
            if (activity.extraParams != null && !TextUtils.isEmpty(activity.extraParams)) {
                JSONObject extraParamObj = new JSONObject(activity.extraParams);
                Iterator<String> keys = extraParamObj.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, extraParamObj.get(key));
                }
            }
            // The POST branch sends the whole params object. The header branch sends only the
            // headers map, so keys from extraParams reach the page only through POST.
            if (activity.postParams) {
                WebUtils.postJson(view, url, params);
            } else {
                String param = params.toString();
                if (TextUtils.isEmpty(param) || param.equals(StringDecoder.decode(""))) {
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                } else {
                    view.loadUrl(url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url, headers);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String brand = Build.BRAND;

        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        activity.regainWebViewContentSize = false;
        System.currentTimeMillis();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always returns true, so WebView never navigates by itself; each load here is issued
        // explicitly, and none is issued when building the parameters failed.
        return true;
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        activity.updateActionTitle();
        String requestString = StringDecoder.decode("");

        // Only main-frame failures mark the page as failed; subresource errors such as a missing
        // image leave the flag untouched.
        if (request.isForMainFrame()) {
            activity.webViewError = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
