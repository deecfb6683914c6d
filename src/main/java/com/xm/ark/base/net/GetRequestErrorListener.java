/*
 * Volley error callback for a GETNetRequest. When logging is enabled it first builds text from the
 * request data and the error message, each only when non-null. It then hands the same VolleyError
 * to the request's own mErrorListener, if one is set. The request and a tag are fixed at
 * construction, and onErrorResponse never reads the tag.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import unnamed.StringUtils;

public final class GetRequestErrorListener implements Response.ErrorListener {
    public final GETNetRequest request;
    public final String tag;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Throws NullPointerException straight away if the listener was built without a request,
        // before any of its fields are read.
        Objects.requireNonNull(request);
        // Only the text building is gated by the log switch; the forwarding further down runs
        // whether logging is on or off.
        if (LogUtils.isLogEnable()){
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (request.mRequestData != null) {
                request.mRequestData.toString();
            }

            StringUtils.concat("", "", "", "");
            if (volleyError != null) {
                volleyError.getMessage();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // The caller's listener is optional; with none set, the error goes no further than the
        // logging step.
        if (request.mErrorListener != null) {
            request.mErrorListener.onErrorResponse(volleyError);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public GetRequestErrorListener(GETNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }
}
