/*
 * Volley error listener that stores a success listener and an error listener, and on failure
 * forwards the error to the stored error listener when one is set. The success listener is only
 * kept in a public field and is never invoked by this class.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/**
 * 链式的错误监听器
 */
public final class ChainedErrorListener implements Response.ErrorListener {

    public final Response.Listener successListener;
    public final Response.ErrorListener errorListener;

    /**
     * Either argument may be null; with a null error listener a failure ends here and reaches no
     * caller.
     */
    public ChainedErrorListener(Response.Listener successListener, Response.ErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int flag = UserBindManager.DEFAULT_FLAG;
        // 异常链式传递
        if (errorListener != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            error.getMessage();
            errorListener.onErrorResponse(error);
        }
    }
}
