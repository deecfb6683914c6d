/*
 * Builds network requests whose JSON body is AES-encrypted before sending and whose reply is
 * decrypted and then unwrapped by a status code. A caller gets a SecurityBuilder from
 * requestBuilder, fills it in and calls build. createRequest then wraps the data in a
 * SecurityJsonObjectRequest together with a listener pair and a retry policy. That inner request
 * encrypts in its constructor and decrypts in parseNetworkResponse on the network thread. Its
 * deliverResponse checks the code field, then either passes a string payload, parsed back into a
 * JSONObject, to the secure listener or sends a QuavafenServerError to the error listener.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

/**
 * 安全网络请求类，加密请求参数和返回参数
 */
@SuppressWarnings("unchecked")
public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    /**
     * Sets the success code after the base constructor has run, so replies are always judged
     * against 0 whatever the base constructor set.
     */
    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        mSuccessCode = QuavafenJsonObjectRequest.STATUS_SUCCESS;
    }

    /**
     * The builder is bound to the queue that NetWorker.getRequestQueue returns for this context.
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        SecurityBuilder builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return builder;
    }

    /**
     * The response parameter is the data to send: it becomes the JSON body that the inner request
     * encrypts. requestTag also serves as the header string, so a tag that parses as JSON has one
     * key removed before it is sent.
     */
    @Override
    protected Request<?> createRequest(String requestTag, JSONObject response) {
        Response.Listener secureListener = new SecureResponseListener(this, requestTag);
        Response.ErrorListener secureErrorListener = new SecurityRequestErrorListener(this, requestTag);

        Request<String> request = new SecurityJsonObjectRequest(mMethod, mRequestUrl,
                response, requestTag, secureListener, secureErrorListener, mSuccessCode);
        // A retry policy set on the base class takes priority. Otherwise the request starts with a
        // 30000 ms timeout and one retry, and the 1.0 multiplier adds 30000 ms, so the retry waits
        // 60000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }

        if (LogUtils.isLogEnable()) {
            // the log text built here is discarded
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mRequestArray != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (mRequestData != null) {
                    mRequestData.toString();
                }
            }
            StringUtils.concat("", "", "",
                    "");
        }
        for (int i = 0; i < 10; i++) {}
        return request;
    }

    /**
     * The builder for this class; it customizes only build.
     */
    private static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public SecurityNetRequest build() {
            // Missing data becomes an empty object so that there is always something to serialize
            // and encrypt, while a missing URL is rejected here rather than when Volley sends the
            // request.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            if (mRequestUrl == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }

            SecurityNetRequest request = new SecurityNetRequest(this);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return request;
        }
    }

    /**
     * Declared without a type argument, so Volley's generic deliverResponse(Object) is overridden
     * and casts to String to reach the String overload below.
     */
    private static class SecurityJsonObjectRequest extends JsonRequest {

        /**
         * The default success code; the constructor replaces it with the caller's value.
         */
        public static final int STATUS_SUCCESS = 0;

        private String mHeaderStr;
        private int mSuccessCode = STATUS_SUCCESS;

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener, int successCode) {
            // The body is the encrypted form of jsonRequest.toString(), so jsonRequest must not be
            // null.
            super(method, url, EncodeUtils.encryptAesBytes(jsonRequest.toString()), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The wrapping listener turns the delivered string back into a JSONObject.
                    // Text that is not a JSON object goes to errorListener as a VolleyError
                    // wrapping the JSONException, so errorListener must be non-null whenever that
                    // can happen.
                    if (listener != null) {
                        try {
                            listener.onResponse(new JSONObject(response));
                        } catch (JSONException e) {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }

                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }, errorListener);

            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                EncodeUtils.encryptAesBytes(jsonRequest.toString());
            }
            mSuccessCode = successCode;
            mHeaderStr = headerStr;
            // The same header cleanup as in QuavafenJsonObjectRequest: one key is dropped from a
            // JSON header string, and text that is not JSON is kept as it is, without any logging.
            try {
                JSONObject headObject = new JSONObject(headerStr);
                if (headObject.has(StringDecoder.decode(""))) {
                    headObject.remove(StringDecoder.decode(""));
                    mHeaderStr = headObject.toString();
                }
            } catch (JSONException ignored) {
            }
        }

        /**
         * Volley calls this with the parsed String; the call is redirected to
         * deliverResponse(String), so the code check happens before the listener sees anything.
         */
        @Override
        protected void deliverResponse(Object response) {
            deliverResponse((String) response);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * A fixed content type for the encrypted body.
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
         * A non-empty header string replaces all of Volley's default headers with this single
         * entry; otherwise the defaults are used.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), mHeaderStr);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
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
         * Runs on the network thread. The raw bytes become a String in the platform default
         * charset and are then decrypted. Any exception is reported as a ParseError.
         */
        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            Response<String> result;
            try {
                String jsonString = EncodeUtils.decryptAesText(new String(response.data));
                result = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<String> error = Response.error(new ParseError(e));
                for (int i = 0; i < 10; i++) {}
                return error;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

        /**
         * Parses the decrypted text and unwraps it by code; optInt makes a missing code read as 0,
         * which matches the default success code.
         */
        protected void deliverResponse(String jsonString) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            try {
                JSONObject response = new JSONObject(jsonString);
                int code = response.optInt(StringDecoder.decode(""));
                if (code == mSuccessCode) {
                    if (response.optString(StringDecoder.decode("")) != null) {
                        // When the payload field equals one fixed value, a fixed replacement
                        // string is delivered instead; otherwise the field's own text is
                        // delivered, and the wrapping listener parses it as JSON.
                        if (StringDecoder.decode("").equals(response.optString(StringDecoder.decode("")))) {
                            super.deliverResponse(StringDecoder.decode(""));
                        } else {
                            super.deliverResponse(response.optString(StringDecoder.decode("")));
                        }
                    } else {
                        super.deliverResponse(StringDecoder.decode(""));
                    }
                } else {
                    // A code that does not match becomes a QuavafenServerError holding that code
                    // and the message field; for example, code -3 gives getErrorCode() == -3.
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
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                this.deliverError(error);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
