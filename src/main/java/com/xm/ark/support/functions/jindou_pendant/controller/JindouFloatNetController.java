/*
 * Posts an empty JSON body to the reward endpoint using the base controller's request builder; the
 * function name and path are both produced by StringDecoder.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 金豆挂件的接口
 */
class JindouFloatNetController extends BaseNetController {

    JindouFloatNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestReward(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Both listeners pass straight into the request, so JindouFloatController's lambdas are
        // what receive the reply or error.
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Json(new JSONObject())
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
