/*
 * Lazily holds one process-wide instance that fetches the global configuration with a POST sent
 * through SecurityNetRequest. The URL comes from GlobalConfigNetController, and the JSON body
 * holds the group-package flag from the scene parameters and the AppCounter value. On success
 * fastjson parses the response into a GlobalConfigBean for the callback. On failure the same
 * callback gets the error message through ConfigErrorListener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppCounter;

public class GlobalConfigManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile GlobalConfigManager instance;
    private final GlobalConfigNetController netController;

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static GlobalConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalConfigManager.class) {
                if (instance == null) {
                    instance = new GlobalConfigManager(context);
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    private GlobalConfigManager(Context context) {
        // Keeps the application context, so the singleton does not hold onto an Activity passed in
        // by a caller.
        netController = new GlobalConfigNetController(context.getApplicationContext());
    }

    public void fetchGlobalConfig(ICommonRequestListener<GlobalConfigBean> callback) {

        // fastjson maps the response object onto GlobalConfigBean fields by name.
        Response.Listener<JSONObject> successListener = param -> {
            callback.onSuccess(JSON.parseObject(param.toString(), GlobalConfigBean.class));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        };
        ConfigErrorListener errorListener = new ConfigErrorListener(callback);
        String url = netController.getNewUrl(StringDecoder.decode(""));
        JSONObject json = null;
        // If a put throws, the body keeps the fields added before the exception and the request is
        // still sent.
        try {
            json = new JSONObject();
            json.put(StringDecoder.decode(""), SdkBootstrap.getSceneParams().isSupportGroupPackages());
            json.put(StringDecoder.decode(""), AppCounter.getInstance().getCounter());
        } catch (JSONException e) {
        }
        // Retry policy: 30 s initial timeout, up to 3 retries, and a backoff multiplier of 1 so
        // each retry keeps the same timeout.
        SecurityNetRequest.requestBuilder(SdkBootstrap.getApplication())
                .Url(url).Json(json)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30 * 1000, 3, 1f))
                .build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah")) {
            long lastElapsedTime = System.currentTimeMillis();
            long jia = Build.VERSION.SDK_INT;
            if (lastElapsedTime < jia) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
