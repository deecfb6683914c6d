/*
 * Adapts a Runnable to Volley's ErrorListener: on any error it runs the wrapped Runnable, and the
 * VolleyError itself is not passed on.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RunOnErrorListener implements Response.ErrorListener {
    public final Runnable runnable;

    public RunOnErrorListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A null runnable throws NullPointerException here, inside the error callback.
        this.runnable.run();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
