/*
 * Builds and sends the JSON POST requests behind the winning dialog's double rewards. Each method
 * forms its URL with the base controller's getUrl and fills a JSONObject with its arguments under
 * decoded keys. It then passes the caller's success and error listeners to requestBuilder, and
 * Volley later invokes one of them. getFunName overrides the base class hook with a decoded
 * constant.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {

    private static final String funPath = StringDecoder.decode("");
    /**
     * Resolved once at class load; requestWheelDouble passes it to getUrl.
     */
    private static final String wheelDoublePath = StringDecoder.decode("");

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * Sends externalOutcome as the single body field. Any exception while building or queueing the
     * request is caught and dropped, and in that case neither listener is called.
     */
    void requestThirdPartyDouble(String externalOutcome, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put(StringDecoder.decode(""), externalOutcome);
            requestBuilder()
                    .Url(url)
                    .Json(jsonRequest)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST).build()
                    .request();
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 领取转盘双倍奖励的金额
     *
     * @param tradeNo  交易流水号
     */
    void requestWheelDouble(long tradeNo, int wheelId, int prizeId, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        // wheelId, tradeNo and prizeId go into one JSON body. If building the request fails, the
        // exception is only printed and errorListener is not invoked.
        String url = getUrl(wheelDoublePath);
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put(StringDecoder.decode(""), wheelId);
            jsonRequest.put(StringDecoder.decode(""), tradeNo);
            jsonRequest.put(StringDecoder.decode(""), prizeId);

            requestBuilder()
                    .Url(url)
                    .Json(jsonRequest)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST).build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
