/*
 * Adapts Volley's error callback to the SDK's error listener. Each VolleyError is converted by
 * CommonResp.dealByVolleyError and handed to the wrapped CallBackErrorListener, which must be
 * non-null when an error arrives.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class ErrorResponseListener implements Response.ErrorListener {
    /**
     * Set once in the constructor and called once per error response.
     */
    public final CallBackErrorListener errorCallback;

    public ErrorResponseListener(CallBackErrorListener callBackErrorListener) {
        this.errorCallback = callBackErrorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.errorCallback.onError(CommonResp.dealByVolleyError(error));
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
