/*
 * Holds everything needed to report one request whose response could not be read or parsed: the
 * call, the signed header string, the request data, the thrown exception and a ready-made
 * VolleyError. OkhttpNetRequest builds it in its catch block and hands it to
 * ThreadUtils.runInUIThread, so logging and the listener call happen there, not on the OkHttp
 * callback thread.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * other error
 */
public final class ErrorDispatch implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject data;
    public final Exception exception;
    public final Response.ErrorListener errorListener;
    /**
     * A ParseError already wrapping the exception, built by the caller; run passes it on
     * unchanged.
     */
    public final VolleyError volleyError;

    @Override
    public final void run() {
        // The request is logged before the listener runs, so the log entry exists even if the
        // listener's own code throws.
        OkhttpNetRequest.printError(call, headers, data, exception);
        errorListener.onErrorResponse(volleyError);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ErrorDispatch(Call call,
                         String headers,
                         JSONObject data,
                         Exception exception,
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
