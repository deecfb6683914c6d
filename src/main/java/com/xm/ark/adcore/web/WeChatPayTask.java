/*
 * Handles a pay request from the page. It reads an encrypted value from params, decrypts it with
 * AESUtils, and passes the result together with the interface's context to the IWeChatService
 * obtained from ModuleService. A WeChatPayCallback built on the same handler later carries the
 * payment's outcome back to the page. If decryption throws, the page is answered at once with
 * status 0 and a fixed message, and no payment starts.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class WeChatPayTask implements Runnable {

    public final SceneSdkBaseWebInterface webInterface;

    public final JSONObject params;

    public final CompletionHandler handler;

    public WeChatPayTask(SceneSdkBaseWebInterface webInterface, JSONObject params, CompletionHandler handler) {
        this.webInterface = webInterface;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public final void run() {
        SceneSdkBaseWebInterface webInterface = this.webInterface;
        JSONObject jSONObject = this.params;
        CompletionHandler completionHandler = this.handler;
        // A task built without an interface fails here with a NullPointerException, before
        // anything is decrypted.
        Objects.requireNonNull(webInterface);
        String decrypted;
        try {
            // optString does not return null for a missing key, so a bad or absent value fails
            // inside decrypt and lands in the catch below.
            decrypted = AESUtils.decrypt(jSONObject.optString(StringDecoder.decode("")));
            StringDecoder.decode("");
        } catch (Exception e) {
            Exception exc = e;
            exc.printStackTrace();
            JSONObject jSONObject2 = new JSONObject();
            try {
                // The failure reply uses status 0, the same value WeChatPayCallback sends for a
                // failed payment, so the page sees one shape in both cases.
                jSONObject2.put(StringDecoder.decode(""), 0);
                jSONObject2.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e2) {
                e.printStackTrace();
            }
            // The handler is completed once and the method returns, so no payment call follows a
            // decryption failure.
            completionHandler.complete(jSONObject2.toString());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // The handler is not completed on this path; WeChatPayCallback answers it when the pay
        // service reports back.
        ModuleService.getService(IWeChatService.class).pay(webInterface.mContext, decrypted, new WeChatPayCallback(webInterface, completionHandler));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
