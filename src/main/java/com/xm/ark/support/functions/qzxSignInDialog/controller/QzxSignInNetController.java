/*
 * Builds and queues the statistics request used by QzxSignInDialogController. requestStatistics
 * picks one of two decoded endpoints, depending on whether the network is reported available. It
 * nests the request header, the caller's extra data, the Android ID and the event name in an inner
 * object, then wraps that with two zero-valued fields. Finally it adds a JsonObjectRequest to the
 * inherited request queue.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

public class QzxSignInNetController extends BaseNetController {
    private final String tag = getClass().getSimpleName();
    private Context mContext;

    protected QzxSignInNetController(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestStatistics(String eventName, JSONObject extData,
                           Response.Listener<JSONObject> successListener,
                           Response.ErrorListener errorListener) {
        try {
            String serverUrl = StringDecoder.decode("");

            // When SdkBootstrap reports no network, the request is still sent, using serverUrl
            // instead.
            String url = SdkBootstrap.isNetworkAvailable() ? StringDecoder.decode("") : serverUrl;
            JSONObject param = new JSONObject();
            JSONObject content = new JSONObject();
            content.put(StringDecoder.decode(""), SdkBootstrap.buildRequestHeader());
            content.put(StringDecoder.decode(""), extData);
            content.put(StringDecoder.decode(""), Machine.getAndroidId(mContext));
            content.put(StringDecoder.decode(""), eventName);
            param.put(StringDecoder.decode(""), content);
            param.put(StringDecoder.decode(""), 0);
            param.put(StringDecoder.decode(""), 0);

            // Volley sends a POST when the body passed here is non-null, which param always is.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, param, successListener, errorListener);
            // Caching is disabled so that each event is sent to the server rather than answered
            // from Volley's cache.
            jsonObjectRequest.setShouldCache(false);
            mRequestQueue.add(jsonObjectRequest);
        } catch (JSONException e) {
        }
    }

}
