/*
 * Sends a JSON body through Volley and counts a reply as a success only when a boolean flag in it
 * is true. Otherwise it turns the reply into a CommonServerError and sends it down the error path.
 * Each time the request is sent, getHeaders merges app-wide parameters from RequestParams with the
 * caller's extra headers and ships them as one JSON string in a single header.
 */
package com.obraren.tool.network.volley;

import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderJsonRequest extends JsonObjectRequest {

    /**
     * Names and values supplied by the caller, possibly null; getHeaders merges them into the JSON
     * header on every call.
     */
    private final HashMap<String, String> extraHeaders;
    private JSONObject body;
    private String url;

    /**
     * The retry policy set below uses a 10000 ms timeout and a zero backoff multiplier, so one
     * slow attempt ends straight in a TimeoutError.
     */
    public HeaderJsonRequest(int method, String url, JSONObject jsonParams, HashMap<String, String> extraHeaders,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonParams, listener, errorListener);
        this.extraHeaders = extraHeaders;
        this.url = url;
        this.body = jsonParams;

        // 别重试
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0f));
    }

    @Override
    public void cancel() {
        super.cancel();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {

        // Volley calls this with the parsed reply, and the code here chooses between the success
        // listener and deliverError. The listener therefore never sees a reply whose flag is
        // false.
        JSONObject jsonObject = response;
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (body != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            body.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        response.toString();

        // optBoolean yields false when the key is missing or its value can't be read as a boolean,
        // so a reply without the flag counts as a failure.
        boolean isSuccess = jsonObject.optBoolean(StringDecoder.decode(""));
        if (isSuccess) {
            super.deliverResponse(jsonObject);
        } else {
            int code = jsonObject.optInt(StringDecoder.decode(""));
            int errorCode = jsonObject.optInt(StringDecoder.decode(""));
            String toast = jsonObject.optString(StringDecoder.decode(""));
            CommonServerError exception = new CommonServerError(jsonObject.toString());
            exception.setCode(code);
            // A zero errorCode falls back to code: code 500 with errorCode 0 gives errorCode 500,
            // while errorCode 1002 stays 1002.
            exception.setErrorCode(errorCode == 0 ? code : errorCode);
            exception.setToastMsg(toast);
            VolleyError volleyError = exception;
            deliverError(volleyError);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        for (int i = 0; i < 10; i++) {
        }

    }

    @Override
    public void deliverError(VolleyError error) {
        // The parent forwards both transport errors and the CommonServerError built above to the
        // error listener given in the constructor.
        super.deliverError(error);


        String format = StringDecoder.decode("");

        String.format(format, url, extraHeaders, error.toString());

        format = StringDecoder.decode("");

        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        JSONObject headers = RequestParams.buildParams(Utils.getApp());
        if (extraHeaders != null) {
            for (String name : extraHeaders.keySet()) {
                try {
                    // put replaces a common parameter of the same name, so an extra header wins
                    // over the value from RequestParams; an entry that fails is printed and
                    // skipped.
                    headers.put(name, extraHeaders.get(name));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String str = headers.toString();

        StringDecoder.decode("");
        StringDecoder.decode("");
        // Only this one header is returned, and every merged value travels inside its JSON string.
        params.put(StringDecoder.decode(""), str);

        for (int i = 0; i < 10; i++) {

        }
        return params;
    }
}
