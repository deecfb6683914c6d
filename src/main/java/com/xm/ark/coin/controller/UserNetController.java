/*
 * Network controller for user data, built on BaseNetController. Each public method resolves a URL
 * through getUrl, fills a JSON body and sends it with the builder from requestBuilder. The
 * caller's listeners are passed straight through, and they alone handle the responses. getFunName
 * overrides the base class's function name.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {

    private final String tag = getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }


    /**
     * 从服务器端获取用户信息
     */
    public void fetchUserInfo(final Response.Listener<JSONObject> listener,
                              final Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        int i = 0;
        // Sends an empty JSON body with method code 0. An exception while building or sending is
        // printed and swallowed, so neither listener is called.
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener)
                    .Method(0).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (; i < 10; i++) {}
    }

    /**
     * 发送写用户信息请求
     *
     * @param adType        广告类型
     * @param type          写入类型
     * @param resultContent 请求内容
     */
    public void postUserData(int adType, int type, String resultContent,
                             final Response.Listener<JSONObject> listener,
                             final Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // The body holds adType, type and resultContent and goes out with method code 2. An
            // exception from put stops the request before it is sent, and no listener hears of it.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), adType);
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), resultContent);

            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener)
                    .Method(2).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sends a user action with method code 1; unlike postUserData, the ad id is optional here.
     */
    public void postUserAction(int type, int adId, String resultContent,
                               final Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), type);
            // Ids of 0 or below are left out of the body; for example, adId 0 sends only type and
            // the content.
            if (adId > 0) {
                jsonObject.put(StringDecoder.decode(""), adId);
            }
            jsonObject.put(StringDecoder.decode(""), resultContent);

            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener)
                    .Method(1).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
