/*
 * Forwards Volley errors for a NetRequest to the error listener stored on that request. On a
 * failure Volley calls onErrorResponse, which first reads the request data and the error message,
 * then passes the same VolleyError object, unchanged, to request.mErrorListener if one is set.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public final class RequestErrorListener implements Response.ErrorListener {
    public final NetRequest request;
    public final String tag;

    public RequestErrorListener(NetRequest request, final String requestTag) {
        this.request = request;
        tag = requestTag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // the log text built here is discarded
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSONObject requestData = request.mRequestData;
        if (requestData != null) {
            requestData.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (error != null) {
            error.getMessage();
        }
        StringDecoder.decode("");
        // The listener is read when the error arrives, not in the constructor, so one assigned to
        // the request later is still used; if none is set, the error goes nowhere.
        Response.ErrorListener errorListener = request.mErrorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
