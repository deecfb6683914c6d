/*
 * Turns the two outcomes of IWXPayCallBack into a single JSON reply to the page, sent through the
 * dsbridge CompletionHandler. The reply carries status 1 on success and 0 on failure; the error
 * message is added when there is one.
 */
package com.xm.ark.adcore.web;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.IWXPayCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Answers the page's WeChat pay call with the payment's result.
 */
final class WeChatPayCallback implements IWXPayCallBack {
    final SceneSdkBaseWebInterface webInterface;
    final CompletionHandler handler;

    WeChatPayCallback(SceneSdkBaseWebInterface webInterface, CompletionHandler handler) {
        this.webInterface = webInterface;
        this.handler = handler;
    }

    @Override
    public void paySuccess() {
        complete(1, null);
    }

    @Override
    public void payFail(int errorCode, String errorMessage) {
        // The error code is dropped here; only the message reaches the page.
        complete(0, errorMessage);
    }

    private void complete(int status, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), status);
            // A null message leaves its key out, so a success reply carries the status alone.
            if (message != null) {
                result.put(StringDecoder.decode(""), message);
            }
        } catch (JSONException e) {
            // If a put fails, the partly filled object is still sent, so the page always receives
            // an answer.
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }
}
