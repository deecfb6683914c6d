/*
 * Builds the two network requests of the sign-in dialog on top of BaseNetController. postRequest
 * sends an empty JSON body with method 1, and requestWithId sends one with method 0 and the id
 * added to the second URL part. Both pass the caller's Volley listeners through unchanged. Any
 * exception while building or queuing a request is caught and dropped, so neither listener is
 * called in that case.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class ZjtxSignDialogNetController extends BaseNetController {
    private static final String signKey = StringDecoder.decode("");
    /**
     * Protected, so it can only be created from this package or a subclass, as
     * ZjtxSignInDialogController does.
     */
    protected ZjtxSignDialogNetController(final Context appContext) {
        super(appContext);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void postRequest(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // 双倍接口
        final String url = getUrl(StringDecoder.decode(""));

        // A failure here reaches neither listener, so callers waiting on an event get none.
        try {
            JSONObject requestJson = new JSONObject();

            // Method code 1 is POST in Volley's Request.Method.
            requestBuilder()
                    .Url(url)
                    .Json(requestJson)
                    .Success(success)
                    .Fail(fail)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {

        }
    }

    /**
     * The id is appended as text to the second getUrl argument; id 12 adds the characters 12.
     */
    void requestWithId(int id, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // 点击关闭广告后，提交奖励
        final String url = getUrl(StringDecoder.decode(""),
                StringDecoder.decode("") + id);

        try {
            JSONObject requestJson = new JSONObject();

            // Method code 0 is GET in Volley's Request.Method, still sent with an empty JSON body.
            requestBuilder()
                    .Url(url)
                    .Json(requestJson)
                    .Success(success)
                    .Fail(fail)
                    .Method(0)
                    .build()
                    .request();
        } catch (Exception e) {

        }
    }
}
