/*
 * Reports a transport-level failure, the IOException from OkHttp's onFailure, such as a timeout or
 * refused connection. OkhttpNetRequest builds it only when an error listener exists and posts it
 * through ThreadUtils.runInUIThread. Unlike the other error dispatches, it creates its VolleyError
 * only when run executes.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * error inner io
 */
public final class IoFailureDispatch implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject data;
    public final IOException exception;
    public final Response.ErrorListener errorListener;

    @Override
    public final void run() {
        OkhttpNetRequest.printError(call, headers, data, exception);
        // Only the exception's message text becomes the VolleyError message; this constructor does
        // not attach the IOException as a cause, so the listener sees the text but not the
        // original exception.
        errorListener.onErrorResponse(
                new VolleyError(exception.getMessage()));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public IoFailureDispatch(Call call,
                             String headers,
                             JSONObject data,
                             IOException exception,
                             Response.ErrorListener errorListener) {
        super();
        this.call = call;
        this.headers = headers;
        this.data = data;
        this.exception = exception;
        this.errorListener = errorListener;
    }
}
