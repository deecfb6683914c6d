/*
 * Volley success listener for a SecurityNetRequest. It casts the raw response to JSONObject, does
 * logging work only when LogUtils reports logging is enabled, then forwards the response to the
 * request's own mListener. The tag is kept in a public field but is not read in onResponse.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;

import unnamed.StringUtils;

public final class SecureResponseListener implements Response.Listener {
    public final SecurityNetRequest request;
    public final String tag;

    @Override
    public final void onResponse(Object obj) {
        AbstractNetRequest
                abstractNetRequest = this.request;
        // Throws ClassCastException if anything other than a JSONObject is delivered; a null
        // response passes through unchanged.
        JSONObject response = (JSONObject) obj;
        // A listener built with a null request fails here, before any logging or forwarding.
        Objects.requireNonNull(abstractNetRequest);
        // This block only reads the request and response data and leaves both unchanged.
        if (LogUtils.isLogEnable()) {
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
            JSONObject requestData = abstractNetRequest.mRequestData;
            if (requestData != null) {
                requestData.toString();
            }
            StringUtils.log("", "", "", "");
            if (response != null) {
                response.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // A request without a listener drops the response.
        if (abstractNetRequest.mListener != null) {
            abstractNetRequest.mListener.onResponse(response);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public SecureResponseListener(SecurityNetRequest securityNetRequest, String str) {
        super();
        this.request = securityNetRequest;
        this.tag = str;
    }
}
