/*
 * Volley error callback for a SecurityNetRequest. It follows the same steps as the GET error
 * listener: when logging is enabled, it builds text from the request data and the error message.
 * It then forwards the unchanged VolleyError to the request's mErrorListener, if present. The
 * request and the tag are set once in the constructor, and the callback never uses the tag.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import unnamed.StringUtils;

public final class SecurityRequestErrorListener implements Response.ErrorListener {
    public final SecurityNetRequest request;
    public final String tag;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Rejects a listener built with a null request before the logging branch dereferences it.
        Objects.requireNonNull(request);
        // The block below is only log text; whether the error reaches the caller does not depend
        // on this switch.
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

        // The error object is passed through as received, so the caller sees the same VolleyError,
        // including a null one.
        if (request.mErrorListener != null) {
            request.mErrorListener.onErrorResponse(volleyError);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public SecurityRequestErrorListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }
}
