/*
 * Error listener that wraps another one and passes each Volley error on to it unchanged; when the
 * wrapped listener is null the error stops here.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/**
 * 错误监听器
 */
public final class DelegatingErrorListener implements Response.ErrorListener {

    public final Response.ErrorListener errorListener;

    public DelegatingErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int flag = UserBindManager.DEFAULT_FLAG;
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();
        // The null check lets callers build this without a downstream listener, so the failure is
        // dropped rather than causing a NullPointerException.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
