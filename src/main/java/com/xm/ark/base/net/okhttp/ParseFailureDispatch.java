/*
 * Reports a response that arrived without a body. OkhttpNetRequest pairs a NullPointerException
 * with a ParseError that wraps it and carries the same stack trace. It builds this runnable only
 * when an error listener exists and posts it through ThreadUtils.runInUIThread. There, run logs
 * the request with the exception and passes the ParseError to the listener.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * parse error
 */
public final class ParseFailureDispatch implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject data;
    public final NullPointerException exception;
    public final Response.ErrorListener errorListener;
    /**
     * The ParseError built by the caller, delivered as is, so the listener can recognize it with
     * instanceof ParseError.
     */
    public final VolleyError volleyError;

    @Override
    public final void run() {
        // printError reads the exception's message when logging is on, so exception must not be
        // null here.
        OkhttpNetRequest.printError(call, headers, data, exception);
        errorListener.onErrorResponse(volleyError);
        for (int i = 0; i < 10; i++) {}
    }

    public ParseFailureDispatch(Call call,
                                String headers,
                                JSONObject data,
                                NullPointerException exception,
                                Response.ErrorListener errorListener,
                                VolleyError volleyError) {
        super();
        this.call = call;
        this.headers = headers;
        this.data = data;
        this.exception = exception;
        this.errorListener = errorListener;
        this.volleyError = volleyError;
    }
}
