/*
 * Each layout pass of the container is checked for a positive height. The first such pass detaches
 * the listener, clears the container's tag, writes the height into the JSON it was given and hands
 * that JSON to the page inside a script passed to loadUrl. The JSON object comes from whoever
 * registers the listener and is changed in place.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Waits for a web page's ad container to be laid out, then tells the page the ad's size (as ResizeCallbackTask does
 * when the container already has its height).
 */
final class ResizeLayoutListener implements View.OnLayoutChangeListener {
    final SceneSdkBaseWebInterface.AdViewListener callback;
    final int widthPx;
    final JSONObject json;
    final String callbackName;
    final WebView webView;
    final ViewGroup container;

    ResizeLayoutListener(SceneSdkBaseWebInterface.AdViewListener callback, int widthPx, JSONObject json,
                         String callbackName, WebView webView, ViewGroup container) {
        this.callback = callback;
        this.widthPx = widthPx;
        this.json = json;
        this.callbackName = callbackName;
        this.webView = webView;
        this.container = container;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The height comes from the new bounds only. A height of zero or less means the container
        // has not been measured yet, so the listener stays registered and waits for the next pass.
        int height = bottom - top;
        if (height <= 0) {
            return;
        }
        // The listener detaches before anything else, so a later layout pass cannot send the size
        // a second time.
        container.removeOnLayoutChangeListener(this);
        container.setTag(null);
        try {
            // The height goes through px2dip before it is stored. If put throws, the listener is
            // already gone, so the page never hears of this size.
            json.put(StringDecoder.decode(""), PxUtils.px2dip(height));
        } catch (JSONException e) {
            return;
        }
        if (webView != null) {
            // The script is the JSON text between two fixed pieces. The same script is passed to
            // SensorsDataAutoTrackHelper.loadUrl2 after it is loaded.
            String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
            webView.loadUrl(script);
            SensorsDataAutoTrackHelper.loadUrl2(webView, script);
        }
    }
}
