/*
 * Sends the same JSON request as its parent, but gzip-compresses the serialized body and adds one
 * extra entry to the parent's headers. Volley calls getBody and getHeaders when it dispatches the
 * request. Response parsing, the status-code check and delivery are inherited unchanged from
 * QuavafenJsonObjectRequest, so the reply is handled exactly as that class handles it.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Gzip压缩的请求类
 */
public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest,
                                         String headerStr, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, headerStr, listener, errorListener);
    }

    /**
     * successCode goes to the parent, which compares it with the code field of each reply.
     */
    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest,
                                         String headerStr, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, headerStr, listener, errorListener, successCode);
    }

    /**
     * The parent serializes the JSON first and FileUtil.getGZIPBytes compresses those bytes, so
     * any change to the request data has to be made before Volley reads the body.
     */
    @Override
    public byte[] getBody() {
        byte[] gzipBytes = FileUtil.getGZIPBytes(super.getBody());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return gzipBytes;
    }

    /**
     * Starts from whatever the parent returns, either its single custom-header map or Volley's
     * defaults, and adds one more entry whose key and value both come from StringDecoder.decode.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // copy, since the default headers map may be immutable
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return headers;
    }
}
