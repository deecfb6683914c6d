/*
 * Builds and sends POST requests to endpoints on the commerce host for three analytics payloads:
 * an event with its properties, a profile update, and a set of user attributes. Each method wraps
 * its input in a new JSON object, may pretty-format it, and issues one request through the base
 * controller's builder. Success and failure arrive through the listeners the caller passes in.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SensorsDataUploadNetController extends BaseNetController {

    private static final String TAG = StringDecoder.decode("");

    public SensorsDataUploadNetController(Context baseContext) {
        super(baseContext);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

    public void uploadEvent(String eventName, JSONObject properties, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        // Each upload method takes its URL from getHostCommerceNew with its own decoded path, so
        // the three payloads go to separate endpoints.
        String url = this.getHostCommerceNew(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), eventName);
            if(properties != null){
                // The properties are serialized to text and AES-encrypted by AESUtils; the
                // encrypted string is stored under one key and a second key is set to true.
                String eb = AESUtils.encrypt(properties.toString());
                json.put(StringDecoder.decode(""), eb);
                json.put(StringDecoder.decode(""), true);
            }

        } catch (Exception e) {
            // On any failure the plain properties object is stored instead. The event name may
            // already be in json, and the true field is missing if encryption threw. With null
            // properties nothing throws, so only the event name is sent.
            e.printStackTrace();
            try {
                json.put(StringDecoder.decode(""), properties);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // Only in debug mode, and only when properties exist, are the unencrypted event name and
        // properties passed to JSONUtils.formatJson. Any failure there is ignored and does not
        // affect the request.
        if (SdkBootstrap.isDebugMode()) {
            if(properties != null){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), eventName);
                    jsonObject.put(StringDecoder.decode(""), properties);

                    JSONUtils.formatJson(jsonObject.toString());
                } catch (Exception e){}

            }

        }

        // Volley adds the current timeout times the multiplier after each failed attempt, so with
        // 1 the waits double: 2500, 5000, 10000 and 20000 ms, one try plus three retries.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 3, 1f);

        this.requestBuilder().Url(url)
                .Json(json)
                .retryPolicy(retryPolicy)
                .Success(responseListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public void uploadProfile(JSONObject properties, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = this.getHostCommerceNew(StringDecoder.decode(""));

        JSONObject json = new JSONObject();
        try {
            // Unlike uploadEvent, the properties are sent unencrypted as a nested object. With
            // org.json, putting null removes the key, so null properties send only the true field.
            json.put(StringDecoder.decode(""), true);
            json.put(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Formatting here runs whether or not debug mode is on, unlike in uploadEvent.
        JSONUtils.formatJson(json.toString());

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 3, 1f);

        this.requestBuilder().Url(url)
                .Json(json)
                .retryPolicy(retryPolicy)
                .Success(responseListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void uploadPayload(JSONObject userAttrs, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = this.getHostCommerceNew(StringDecoder.decode(""));

        JSONObject json = new JSONObject();
        try {
            // The attributes are nested unencrypted under one key with no extra field; null
            // attributes leave the body as an empty object.
            json.put(StringDecoder.decode(""), userAttrs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONUtils.formatJson(json.toString());

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 3, 1f);

        this.requestBuilder().Url(url)
                .Json(json)
                .retryPolicy(retryPolicy)
                .Success(responseListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
