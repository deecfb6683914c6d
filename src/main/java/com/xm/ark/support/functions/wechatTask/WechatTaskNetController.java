/*
 * Builds and sends the GET request that fetches a WeChat task. The URL comes from
 * BaseNetController.getUrl applied to a fixed base path plus the user's id. The JSON response goes
 * straight to the caller's listeners.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class WechatTaskNetController extends BaseNetController {

    private static final String basePath = StringDecoder.decode("");

    protected WechatTaskNetController(Context context) {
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
     * Package-private and called by WechatTaskController. openId is concatenated into the path as
     * is, so a null id becomes the text "null". The params object is always empty.
     */
    void requestWxTask (String openId,
                        Response.Listener<JSONObject> oklistsner,
                        Response.ErrorListener errorListener) {
        String url = getUrl(basePath + openId);
        JSONObject params = new JSONObject();

        requestBuilder().Url(url)
                .Json(params)
                .Success(oklistsner)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build()
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
