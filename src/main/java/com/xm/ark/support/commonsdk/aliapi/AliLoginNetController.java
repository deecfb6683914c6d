/*
 * Sends two POST requests to the commerce host for Alipay login. One asks the server for a login
 * sign with no body, and the other binds an Alipay user id and authorization code. Both build the
 * URL with NetSeverUtils and deliver the outcome to the caller's Volley listeners through the
 * request builder inherited from BaseNetController.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

    public AliLoginNetController(Context context) {
        super(context);
    }

    static {
        StringDecoder.decode("");
    }

    /**
     * Both endpoint paths are resolved once, when the class loads.
     */
    private static final String aiLoginSignPath = StringDecoder.decode("");
    private static final String bindAliPath = StringDecoder.decode("");

    /**
     * 获取支付宝 loginSign
     */
    public void getAiLoginSign(Response.Listener<JSONObject> onSuccessListener,
                                     Response.ErrorListener onErrorListener) {

        // The URL joins the commerce host, a service segment and the sign path.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), aiLoginSignPath);
        // No JSON body is sent, and the method returns at once; the result reaches the caller only
        // through the two listeners.
        requestBuilder()
                .Url(url)
                .Json(null)
                .Success(onSuccessListener)
                .Fail(onErrorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 绑定支付宝
     * @param alipayUserId              支付宝ID
     * @param code                      授权码
     */
    public void bindAli(String alipayUserId, String code,
                             Response.Listener<JSONObject> onSuccessListener,
                             Response.ErrorListener onErrorListener) {

        // If a put fails, the exception is printed and the request still goes out with whatever
        // fields were added.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), alipayUserId);
            json.put(StringDecoder.decode(""), code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same host and service segment as getAiLoginSign; only the path differs.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), bindAliPath);
        requestBuilder()
                .Url(url)
                .Json(json)
                .Success(onSuccessListener)
                .Fail(onErrorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
