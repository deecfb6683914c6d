/*
 * Casts a Volley response to AdConfigProto.AdConfigResp, converts it with AdConfigConverter and
 * forwards the result to the wrapped listener.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;

public final class AdConfigResponseListener implements Response.Listener {

    public final Response.Listener listener;

    public AdConfigResponseListener(Response.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object response) {
        // The response must be an AdConfigResp; any other type throws ClassCastException.
        AdConfigProto.AdConfigResp resp = (AdConfigProto.AdConfigResp) response;

        int defaultValue = PositionConfigNetController.DEFAULT_VALUE;

        // With no listener the response is neither converted nor forwarded.
        if (listener != null) {
            listener.onResponse(AdConfigConverter.convert(resp));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
