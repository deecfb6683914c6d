/*
 * Builds and sends POST requests for account-binding operations against the commerce host, each
 * through the request builder from BaseNetController. Every public method picks one of the static
 * path constants and hands it to getNewUrl, which joins the host, the function name from
 * getFunName and that path. Results never come back as return values: callers get the server's
 * JSON object through the Volley success listener, or the failure through the error listener they
 * pass in. bindWx and bindBatch assemble a request body first, while queryStatus and fetchInfo
 * pass null as the JSON body.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理网络请求
 */
public class BindNetController extends BaseNetController {

    /**
     * Path constants resolved once when the class loads and shared by every instance; each selects
     * one endpoint under the function name.
     */
    private static final String bindWxPath = StringDecoder.decode("");
    private static final String fetchPath = StringDecoder.decode("");
    private static final String signPath = StringDecoder.decode("");
    private static final String batchBindPath = StringDecoder.decode("");

    /**
     * Protected, so instances come only from this package or from subclasses.
     */
    protected BindNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 返回完整请求地址
     *
     * @param path url后的path
     * @return 全路径
     */
    @Override
    protected String getNewUrl(String path) {
        // Every endpoint URL is built here, so a change to getFunName or the host moves all four
        // requests at once.
        return NetSeverUtils.getUrl(
                NetSeverUtils.getHostCommerceNew(),
                getFunName(),
                path);
    }

    /**
     * @param listener     正确监听器
     * @param errorListener 错误监听器
     */
    public void queryStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sends signPath with a null JSON body; the caller's listener receives the parsed JSON
        // object of the response.
        requestBuilder()
                .Url(getNewUrl(signPath))
                .Json(null)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * 绑定微信
     *
     * @param listener      正确监听器
     * @param errorListener  错误监听器
     */
    public void bindWx(String nickName, String openId, String avatarUrl, String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Fields go in as nickname, openId, avatar URL, then token; if a put throws, the exception
        // is only printed and the request is still sent with the fields added before it.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), nickName);
            json.put(StringDecoder.decode(""), openId);
            json.put(StringDecoder.decode(""), avatarUrl);
            json.put(StringDecoder.decode(""), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getNewUrl(bindWxPath))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();

    }

    /**
     * @param listener      正确监听器
     * @param errorListener  错误监听器
     */
    public void fetchInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Same shape as queryStatus, but aimed at fetchPath.
        requestBuilder()
                .Url(getNewUrl(fetchPath))
                .Json(null)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * 全量绑定
     * @param map map<type,value>
     */
    @SuppressWarnings("ALL")
    public void bindBatch(Map<String, String> map, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Each map entry becomes one object holding its key and value, so a map of two entries
        // yields an array of two objects, and an empty map yields an empty array; entry order
        // follows the map's own iteration order.
        JSONArray mPushArry = new JSONArray();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), entry.getKey());
                jsonObject.put(StringDecoder.decode(""), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPushArry.put(jsonObject);

        }
        // The array goes to the builder's JsonArray setter instead of Json, since the body here is
        // a list, not a single object.
        requestBuilder()
                .Url(getNewUrl(batchBindPath))
                .JsonArray(mPushArry)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
