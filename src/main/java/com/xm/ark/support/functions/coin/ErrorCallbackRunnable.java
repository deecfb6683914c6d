/*
 * Runnable that delivers a stored VolleyError to a CallBackErrorListener, converting it with
 * CommonResp.dealByVolleyError first.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class ErrorCallbackRunnable implements Runnable {
    public final CallBackErrorListener listener;
    public final VolleyError error;

    public ErrorCallbackRunnable(CallBackErrorListener listener, VolleyError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        // A null listener is allowed; the conversion is then skipped as well, and run has no
        // visible effect.
        if (this.listener != null) {
            this.listener.onError(CommonResp.dealByVolleyError(error));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
