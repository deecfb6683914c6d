/*
 * Singleton network controller with a single request: it posts an empty JSON body to the "logout"
 * path under the "account" function name. URL building and sending come from BaseNetController.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 账号相关的商业化请求 (注销账号)
 */
public class AdController extends BaseNetController {

    private static volatile AdController sInstance;

    private AdController(Context context) {
        super(context);
    }

    /**
     * Double-checked locking on the volatile sInstance creates exactly one instance. It keeps the
     * application context, so no Activity passed in is retained.
     */
    public static AdController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdController.class) {
                if (sInstance == null) {
                    sInstance = new AdController(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    protected String getFunName() {
        return "account";
    }

    /** 提交注销账号; 成功时回调服务端的 JSONObject */
    public void requestLogout(Response.Listener listener, Response.ErrorListener errorListener) {
        // The listener type is raw, so the response type it receives is not checked at compile
        // time.
        requestBuilder().Url(getNewUrl("logout")).Json(new JSONObject())
                .Success(listener).Fail(errorListener).Method(Request.Method.POST)
                .build().request();
    }
}
