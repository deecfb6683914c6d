/*
 * Error callback for the Alipay subscription request, forwarding a Volley failure as a CommonResp
 * to the caller's CallBackErrorListener.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class SubscribeErrorListener implements Response.ErrorListener {

    public final CallBackErrorListener errorListener;

    public SubscribeErrorListener(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The presenter reports missing-app and decryption failures directly; this listener
        // handles only request failures.
        errorListener.onError(CommonResp.dealByVolleyError(error));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
