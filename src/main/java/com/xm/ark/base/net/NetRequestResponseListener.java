/*
 * Volley success callback for a NetRequest. It casts the raw response to a JSONObject and passes
 * it to the request's mListener when that listener is set. Before forwarding, it builds string
 * forms of the request data and of the response, each only when non-null. The request and a tag
 * are fixed at construction.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

import org.json.JSONObject;

public final class NetRequestResponseListener implements Response.Listener {
    public final NetRequest request;
    public final String tag;

    @Override
    public final void onResponse(Object response) {
        // This cast assumes the request delivers JSONObject bodies; any other type throws
        // ClassCastException here, before the listener is reached. A null response passes the cast
        // and is forwarded as null.
        JSONObject responseData = (JSONObject) response;
        // A missing request fails here with NullPointerException, before its data or listener are
        // touched.
        Objects.requireNonNull(request);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (request.mRequestData != null) {
            request.mRequestData.toString();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        if (responseData != null) {
            responseData.toString();
        }

        StringDecoder.decode("");
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        Response.Listener<JSONObject> listener = request.mListener;
        if (listener != null) {
            listener.onResponse(responseData);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public NetRequestResponseListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }
}
