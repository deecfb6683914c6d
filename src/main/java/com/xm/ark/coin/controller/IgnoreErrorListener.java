/*
 * Singleton error listener for requests whose failures need no handling: it accepts the error and
 * passes nothing on, so no callback or event follows.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/**
 * 默认的错误监听器
 */
public final class IgnoreErrorListener implements Response.ErrorListener {

    public static final IgnoreErrorListener INSTANCE = new IgnoreErrorListener();

    /**
     * Private constructor keeps INSTANCE as the only object; it holds no state, so one object
     * serves every request.
     */
    private IgnoreErrorListener() {}

    @Override
    public final void onErrorResponse(VolleyError error) {
        int flag = UserBindManager.DEFAULT_FLAG;
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();
        // 忽略异常
    }
}
