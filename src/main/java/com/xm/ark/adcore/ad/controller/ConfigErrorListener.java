/*
 * Reports a Volley failure to the request listener as the error's message text.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class ConfigErrorListener implements Response.ErrorListener {

    public final ICommonRequestListener listener;

    public ConfigErrorListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The listener must be non-null; the message is null when the VolleyError carries none.
        listener.onFail(error.getMessage());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
