/*
 * A Volley JSON request that sends a caller-supplied header string, gunzips the reply and unwraps
 * it by a status code. The constructor strips one key from the header JSON, and getHeaders then
 * sends that text as a single header value. parseNetworkResponse runs on the network thread to
 * unzip and parse the raw bytes. deliverResponse then compares the reply's code field with
 * mSuccessCode: a match hands only a nested object to the listener, and any other code becomes a
 * QuavafenServerError carrying the code and message.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * Status values a reply's code field may hold; within this class only STATUS_SUCCESS is used,
     * as the default of mSuccessCode.
     */
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;// 服务器操作异常；
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;// 业务操作异常；
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;
    public static final int STATUS_SUCCESS = 0;

    /**
     * The code value that deliverResponse treats as success; it is 0 unless a caller passes
     * another value.
     */
    private int mSuccessCode = STATUS_SUCCESS;
    /**
     * JSON text sent as one header value; when it is null or empty, getHeaders falls back to
     * Volley's default headers.
     */
    private String mHeaderStr;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, headerStr, listener, errorListener, STATUS_SUCCESS);
    }

    /**
     * successCode lets an endpoint with a different success marker reuse this class: passing 200
     * makes a reply with code 200 succeed and one with code 0 fail.
     */
    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                     int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        mHeaderStr = headerStr;
        // If headerStr does not parse as a JSON object, the stack trace is printed and mHeaderStr
        // keeps the raw text, so it is still sent unchanged.
        try {
            JSONObject headObject = new JSONObject(headerStr);
            // The object is re-serialized only when the key was present, so otherwise the caller's
            // original text, with its formatting, is what gets sent.
            if (headObject.has(StringDecoder.decode(""))) {
                headObject.remove(StringDecoder.decode(""));
                mHeaderStr = headObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSuccessCode = successCode;
    }

    @Override
    public byte[] getBody() {
        byte[] body = super.getBody();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return body;
    }

    /**
     * Replaces Volley's JSON content type with a fixed value from StringDecoder.decode.
     */
    @Override
    public String getBodyContentType() {
        String contentType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return contentType;
    }

    /**
     * When a header string is set, the result is a fresh map holding only that entry, so none of
     * Volley's default headers are sent; the Gzip subclass copies this map before adding to it.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(""), mHeaderStr);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return headers;
        }
        Map<String, String> headers = super.getHeaders();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return headers;
    }

    /**
     * Runs on Volley's network thread. FileUtil.getUnZipString turns the raw bytes into text,
     * which is parsed as a JSON object, and cache metadata comes from the response headers. An
     * exception in either step becomes a ParseError for the error listener.
     */
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            String unCompressString = FileUtil.getUnZipString(response.data);
            result = Response.success(new JSONObject(unCompressString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Response<JSONObject> error = Response.error(new ParseError(e));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return error;
        }
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * The code field is read with optInt, so a missing or non-numeric field reads as 0 and counts
     * as success under the default mSuccessCode.
     */
    protected void deliverResponse(JSONObject response) {
        StringUtils.newBuilder("")
                .append(StringDecoder.decode("")).append(response).toString();
        try {
            int code = response.optInt(StringDecoder.decode(""));
            if (code == mSuccessCode) {
                // The listener receives only the nested object under a fixed key; optJSONObject
                // gives null when that key is absent or not an object, and that null is then
                // delivered.
                super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
            } else {
                // Example: a reply with code -2 and a message field reaches the error listener as
                // a QuavafenServerError whose getErrorCode() is -2 and whose getMessage() returns
                // that text.
                String message = response.optString(StringDecoder.decode(""));
                QuavafenServerError serverError = new QuavafenServerError();
                serverError.setErrorCode(code);
                serverError.setMessage(message);
                this.deliverError(serverError);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            // Any exception raised while delivering, including a runtime exception thrown inside
            // the listener itself, is turned into a ParseError that keeps the original stack
            // trace.
            ParseError error = new ParseError(e);
            error.setStackTrace(e.getStackTrace());
            this.deliverError(error);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
