/*
 * Adapts a Volley error callback by passing the wrapped request listener and the error to
 * AdConfigController.onFail.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class AdConfigErrorListener implements Response.ErrorListener {

    /**
     * Public so PositionConfigNetController can reach it when a request fails before it is sent.
     */
    public final ICommonRequestListener listener;

    public AdConfigErrorListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        AdConfigController.onFail(listener, error);
    }
}
