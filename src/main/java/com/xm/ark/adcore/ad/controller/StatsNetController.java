/*
 * Statistics network controller built on BaseNetController, using its mContext and requestBuilder.
 * reportEvent hands events to StatisticsCacheManager instead of sending them itself. postRequest
 * nests the given JSON under one key and POSTs it to a URL from getHostXmsensors.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatisticsCacheManager;

public class StatsNetController extends BaseNetController {

    private final String funName = StringDecoder.decode("");

    protected StatsNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void reportEvent(String eventName, JSONObject eventJson) {
        StatisticsCacheManager.getInstance(mContext).report(eventName, eventJson);
    }

    protected void postRequest(JSONObject json, Response.Listener<JSONObject> successListener, Response.ErrorListener failListener) {
        String url = getHostXmsensors(StringDecoder.decode(""));
        try {
            JSONObject sendJ = new JSONObject();
            // If put throws a JSONException, the trace is printed and no request is sent, so
            // neither listener is ever called.
            sendJ.put(StringDecoder.decode(""), json);
            requestBuilder()
                    .Url(url)
                    .Json(sendJ)
                    .Success(successListener)
                    .Fail(failListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
