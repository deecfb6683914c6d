/*
 * Builds position-configuration URLs on NetSeverUtils' third host and sends the high-eCPM
 * configuration request. That request is a POST whose JSON body carries the AppCounter value. Its
 * path depends on whether the scene parameters support group packages. Success goes straight to
 * the given listener. If building or sending throws, the exception is wrapped in a VolleyError and
 * routed to AdConfigController.onFail.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

import unnamed.AppCounter;

public class PositionConfigNetController extends BaseNetController {

    /**
     * Assigned once in the static initializer and read by AdConfigResponseListener.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        StringDecoder.decode("");
    }

    public PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String decode = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return decode;
    }

    @Override
    protected String getNewUrl(String url) {
        String url1 = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return url1;
    }

    public void requestHighEcpmConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {

        String url;
        // Each branch passes its own decoded path to getNewUrl; the branch taken depends on
        // group-package support.
        if (SdkBootstrap.getSceneParams().isSupportGroupPackages()) {
            url = getNewUrl(StringDecoder.decode(""));
        } else {
            url = getNewUrl(StringDecoder.decode(""));
        }

        JSONObject json = new JSONObject();

        // Building the body and sending the request share one try, so a failure in either reaches
        // the catch.
        try {
            json.put(StringDecoder.decode(""), AppCounter.getInstance().getCounter());

            SecurityNetRequest.requestBuilder(SdkBootstrap.getApplication())
                    .Url(url).Json(json)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30 * 1000, 3, 1f))
                    .build().request();

        } catch (Exception e) {
            VolleyError v = new VolleyError(e);
            // The cast requires the error listener to be an AdConfigErrorListener; any other type
            // throws ClassCastException here.
            AdConfigController.onFail(((AdConfigErrorListener) errorListener).listener, v);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }
}
