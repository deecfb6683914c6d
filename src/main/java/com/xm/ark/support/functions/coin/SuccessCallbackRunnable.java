/*
 * Runnable that hands a stored result to a CallBackListener's onSuccess. Both are fixed at
 * construction, and the result is passed on as it is, even when null.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackListener;

public final class SuccessCallbackRunnable implements Runnable {
    public final CallBackListener listener;
    public final Object result;

    public SuccessCallbackRunnable(CallBackListener listener, Object result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        // A null listener makes run skip the callback instead of throwing.
        if (this.listener != null) {
            this.listener.onSuccess(result);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
