/*
 * Builds and sends withdrawal HTTP requests as JSON POST bodies through the request builder
 * inherited from BaseNetController. withDraw resolves its URL with getUrl, while the other four
 * methods build theirs from the commerce host with NetSeverUtils. Responses and errors go straight
 * to the caller's Volley listeners. An exception while building the body or the request is only
 * printed, so neither listener is called.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {

    public WithdrawNetController(Context context) {
        super(context);
    }

    private static final String decodedText = StringDecoder.decode("");

    @Override
    protected String getFunName() {
        return  StringDecoder.decode("");
    }

    /**
     * time_key receives the user identity string from WithdrawController and is the body's single
     * field.
     */
    public void withDraw(String time_key, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), time_key);

            // SuccessCode(1) is set only here; the other requests keep the builder's default
            // success code.
            requestBuilder().Url(url).Json(object).Success(success).Fail(fail).Method(Request.Method.POST).SuccessCode(1).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void pointsWithdrawPage(String cityId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), cityId);

            requestBuilder().Url(url).Json(object).Success(success).Fail(fail).Method(Request.Method.POST).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void pointsAllWithdrawPage(String cityId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), cityId);

            requestBuilder().Url(url).Json(object).Success(success).Fail(fail).Method(Request.Method.POST).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 提现申请
     */
    public void withdrawApplyWithdrawId(String cityId, String withdrawId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Sends cityId and withdrawId, both as strings; the overload below adds a type field.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), cityId);
            object.put(StringDecoder.decode(""), withdrawId);
            requestBuilder().Url(url).Json(object).Success(success).Fail(fail).Method(Request.Method.POST).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 提现申请
     */
    public void withdrawApplyWithdrawId(int type, String cityId, String withdrawId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Same request as the three-argument apply, with type added to the body as an int.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), cityId);
            object.put(StringDecoder.decode(""), withdrawId);
            object.put(StringDecoder.decode(""), type);
            requestBuilder().Url(url).Json(object).Success(success).Fail(fail).Method(Request.Method.POST).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
