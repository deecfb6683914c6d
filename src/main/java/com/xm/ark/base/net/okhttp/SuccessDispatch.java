/*
 * Delivers a response whose error code was 0. OkhttpNetRequest builds it only when a success
 * listener exists and posts it through ThreadUtils.runInUIThread. run logs the request and the
 * full response, then passes the listener one nested object from the response rather than the
 * whole JSON.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * success
 */
public final class SuccessDispatch implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject data;
    public final JSONObject response;
    public final Response.Listener listener;

    @Override
    public final void run() {
        OkhttpNetRequest.printSuccess(call, headers, data, response);
        // optJSONObject returns null when that key is missing or its value is not a JSON object.
        // In that case the listener is called with null, so it must handle null.
        listener.onResponse(response.optJSONObject(StringDecoder.decode("")));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public SuccessDispatch(Call call,
                           String headers,
                           JSONObject data,
                           JSONObject response,
                           Response.Listener listener) {
        super();
        this.call = call;
        this.headers = headers;
        this.data = data;
        this.response = response;
        this.listener = listener;
    }
}
