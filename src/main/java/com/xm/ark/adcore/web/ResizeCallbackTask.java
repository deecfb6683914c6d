/*
 * Reports an ad container's size to a WebView as a JSON object, converting pixels to dp with
 * PxUtils.px2dip. The task first adds a fixed value and the width. If the container already has a
 * positive height, it adds that height, wraps the JSON in decoded script text and loads the result
 * through loadUrl. If the height is zero or less, it attaches a ResizeLayoutListener carrying the
 * same data, which takes over after layout.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResizeCallbackTask implements Runnable {
    public final SceneSdkBaseWebInterface.AdViewListener callback;
    public final JSONObject json;
    public final int widthPx;
    public final ViewGroup container;
    public final String callbackName;
    public final WebView webView;

    public ResizeCallbackTask(SceneSdkBaseWebInterface.AdViewListener callback, JSONObject json, int widthPx, ViewGroup viewGroup, String callbackName, WebView webView) {
        this.callback = callback;
        this.json = json;
        this.widthPx = widthPx;
        this.container = viewGroup;
        this.callbackName = callbackName;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // Fails fast with NullPointerException if there is no callback, before anything is written
        // to the JSON.
        Objects.requireNonNull(callback);
        try {
            json.put(StringDecoder.decode(""), 9);
            json.put(StringDecoder.decode(""), PxUtils.px2dip(widthPx));
            int height = container.getHeight();
            // A height of zero or less means the container has not been laid out yet.
            if (height <= 0) {
                // not laid out yet: wait for a layout pass before reporting the size
                StringDecoder.decode("");
                StringDecoder.decode("");
                View.OnLayoutChangeListener onLayoutChangeListener = new ResizeLayoutListener(callback, widthPx, json, callbackName, webView, container);
                // The listener is also kept in the container's tag. Each run removes the previous
                // one first, so repeated runs keep a single listener attached, but this overwrites
                // any other tag on the container.
                Object tag = container.getTag();
                if (tag instanceof View.OnLayoutChangeListener) {
                    container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                }
                container.setTag(onLayoutChangeListener);
                container.addOnLayoutChangeListener(onLayoutChangeListener);
            } else {
                json.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // With no web view, the height is added to the JSON but nothing is sent.
                if (webView != null) {
                    String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                    webView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                }
            }
        } catch (JSONException e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
