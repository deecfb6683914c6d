/*
 * Fetches a WeChat task for a user from the server and opens the WeChat mini program it names.
 * getAndExecWxTask sends the request through WechatTaskNetController. On success it reads the mini
 * program id and two fragments from the response, joins the fragments around a signed, verified
 * copy of the request head to form the launch path, and hands both to
 * WechatUtils.launchMiniProgram. One instance is shared through getIns and built from the
 * application context.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {

    /**
     * volatile so the double-checked locking in getIns publishes a fully constructed instance to
     * other threads.
     */
    private static volatile WechatTaskController instance;
    private Context appContext;
    private final WechatTaskNetController netController;

    public WechatTaskController(Context context) {
        // Keeps the application context, so the shared instance does not hold on to an activity
        // that called getIns.
        appContext = context.getApplicationContext();
        netController = new WechatTaskNetController(appContext);
    }

    /**
     * Creates the instance lazily; only the first call's context is used, and later calls ignore
     * their argument.
     */
    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * userName is passed on as the openId that WechatTaskNetController appends to the request
     * path. The result arrives asynchronously in the listeners below.
     */
    public void getAndExecWxTask(String userName) {
        netController.requestWxTask(userName, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // This value becomes the mini program id for launchMiniProgram. If the field is
                // missing, optString yields an empty string and the launch returns without doing
                // anything.
                String url = response.optString(StringDecoder.decode(""));
                try {
                    JSONObject pHeadJson = NetSeverUtils.getPheadJson(appContext);
                    // The timestamp is added before signing so the signature covers it. The order
                    // is sign, store the sign, then verify, and changing it changes what the
                    // signature covers.
                    pHeadJson.put(StringDecoder.decode(""), System.currentTimeMillis());
                    String sign = EncodeUtils.signJsonRequest(pHeadJson);
                    pHeadJson.put(StringDecoder.decode(""), sign);
                    SecureVerifier.SecureVerifyAdHead(pHeadJson);
                    String randomData = pHeadJson.toString();
                    // Builds the mini program path from one response field, a separator, the head
                    // JSON, another separator and a second response field.
                    String post_params = response.optString(StringDecoder.decode("")) +
                            StringDecoder.decode("") +
                            randomData +
                            StringDecoder.decode("") +
                            response.optString(StringDecoder.decode("")) ;
                    WechatUtils.launchMiniProgram(appContext, url, post_params, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
