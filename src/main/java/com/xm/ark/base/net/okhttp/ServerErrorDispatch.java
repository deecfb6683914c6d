/*
 * Delivers a response that was decrypted and parsed but carried a non-zero error code. The caller
 * has already copied the code and the message into serverError. run logs the full exchange,
 * including the parsed response, and then hands serverError to the error listener. It is built
 * only when an error listener exists and runs through ThreadUtils.runInUIThread.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.xm.ark.base.net.QuavafenServerError;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * server error
 */
public final class ServerErrorDispatch implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject data;
    public final JSONObject response;
    public final Response.ErrorListener errorListener;
    public final QuavafenServerError serverError;

    @Override
    public final void run() {
        // Logged with printSuccess rather than printError: the exchange completed and there is a
        // response body to show, but no exception exists.
        OkhttpNetRequest.printSuccess(call, headers, data, response);
        // The listener receives the QuavafenServerError, so it can read the server's numeric code
        // as well as the message.
        errorListener.onErrorResponse(serverError);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ServerErrorDispatch(Call call,
                               String headers,
                               JSONObject data,
                               JSONObject response,
                               Response.ErrorListener errorListener,
                               QuavafenServerError serverError) {
        super();
        this.call = call;
        this.headers = headers;
        this.data = data;
        this.response = response;
        this.errorListener = errorListener;
        this.serverError = serverError;
    }
}
