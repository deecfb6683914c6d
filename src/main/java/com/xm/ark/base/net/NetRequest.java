/*
 * Builds one JSON HTTP request and sends it through a Volley RequestQueue. A caller gets a
 * NetRequestBuilder from requestBuilder(context), sets the URL, body, listeners, method, success
 * code and retry policy in any order, and then calls build(). After that, request() or
 * requestOpen() assembles a signed header string and a body object, wraps them in a
 * QuavafenJsonObjectRequest and adds it to the queue. The two send methods differ only in which
 * EncodeUtils routine signs the header.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

public class NetRequest {

    protected static final String TAG = StringDecoder.decode("");

    @NonNull
    protected String mRequestUrl;
    /**
     * build() replaces a null body with an empty JSONObject, so this is never null on a built
     * instance.
     */
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    /**
     * These two listeners are copied from the builder, but createRequest passes this request to
     * its own NetRequestResponseListener and RequestErrorListener rather than handing these to
     * Volley directly.
     */
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected int mMethod;
    protected int mSuccessCode;

    /**
     * Copies each builder field by reference. Two requests built from one builder therefore share
     * the same JSONObject and JSONArray instances.
     */
    protected NetRequest(NetRequestBuilder requestBuilder) {
        this.mRequestData = requestBuilder.mRequestData;
        this.mRequestArray = requestBuilder.mRequestArray;
        this.mRequestUrl = requestBuilder.mRequestUrl;
        this.mListener = requestBuilder.mListener;
        this.mErrorListener = requestBuilder.mErrorListener;
        this.mContext = requestBuilder.mContext;
        this.mDefaultRetryPolicy = requestBuilder.mDefaultRetryPolicy;
        this.mRequestQueue = requestBuilder.mRequestQueue;
        this.mMethod = requestBuilder.mMethod;
        this.mSuccessCode = requestBuilder.mSuccessCode;
    }

    /**
     * The builder starts with the queue returned by NetWorker.getRequestQueue for this context.
     * That queue is where request() and requestOpen() later enqueue the request.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        NetRequestBuilder createBuilder = NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return createBuilder;
    }

    /**
     * Passes the method, URL, body, header string and success code into one
     * QuavafenJsonObjectRequest. If no retry policy was set, it uses Volley's
     * DefaultRetryPolicy(30000, 1, 1.0f): the first attempt times out after 30000 ms, and the
     * single retry gets 30000 + 30000 * 1.0 = 60000 ms.
     */
    protected Request<?> createRequest(String transformHearer, JSONObject transformJson) {
        QuavafenJsonObjectRequest quavafenJsonObjectRequest = new QuavafenJsonObjectRequest(mMethod, mRequestUrl, transformJson, transformHearer,
                new NetRequestResponseListener(this, transformHearer), new RequestErrorListener(this, transformHearer), mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            quavafenJsonObjectRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            quavafenJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        StringUtils.processStrings("", "", "", "");
        if (mRequestArray != null) {
            StringDecoder.decode("");
            mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
        }
        if (67108864L > StringUtils.toLongValue("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return quavafenJsonObjectRequest;
    }

    /**
     * Java evaluates arguments left to right, so the header, with its timestamp, is built before
     * the body. If signing throws JSONException, createRequest is never reached, nothing is
     * enqueued and only a stack trace is printed.
     */
    public final void request() {
        try {
            Request<?> createRequest = createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(createRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Same steps as request(), except the header is signed with EncodeUtils.openSignJsonRequest
     * instead of signJsonRequest.
     */
    public final void requestOpen() {
        try {
            Request<?> createRequest = createRequest(transformHearer(true), transformJson());
            mRequestQueue.add(createRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Subclasses can override this hook to change the header. The result is passed unchanged to
     * createRequest.
     */
    protected String transformHearer(boolean isOpen) throws JSONException {
        String jsonHearder = signedHeader(mContext, isOpen);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return jsonHearder;
    }

    /** 公共请求头: 设备与产品信息, 时间戳, 签名 (AbstractNetRequest 也用它) */
    static String signedHeader(Context context, boolean isOpen) throws JSONException {
        JSONObject head = NetSeverUtils.getPheadJson(context);
        head.put(StringDecoder.decode(""), System.currentTimeMillis());
        String sign = isOpen ? EncodeUtils.openSignJsonRequest(head) : EncodeUtils.signJsonRequest(head);
        head.put(StringDecoder.decode(""), sign);
        SecureVerifier.SecureVerifyAdHead(head);
        return head.toString();
    }

    /** 请求体: 有数组参数用数组, 否则用对象参数 */
    static JSONObject requestBody(JSONArray array, JSONObject data) {
        return (array != null && array.length() > 0) ?
                NetSeverUtils.getParamJsonArray(array) : NetSeverUtils.getParamJsonObject(data);
    }

    /**
     * Subclasses can override this hook to supply a different body. Unlike transformHearer, it
     * declares no JSONException.
     */
    protected JSONObject transformJson() {
        JSONObject transformJson = requestBody(mRequestArray, mRequestData);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return transformJson;
    }

    /**
     * The constructor is private, so createBuilder is the only way to get an instance. Each setter
     * returns this for chaining, and a repeated call overwrites the earlier value.
     */
    public static class NetRequestBuilder {

        private Context mContext;
        private String mRequestUrl;
        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;
        private RequestQueue mRequestQueue;
        private DefaultRetryPolicy mDefaultRetryPolicy;
        /**
         * Defaults to Volley's POST method, and the success code defaults to 0, unless Method or
         * SuccessCode overrides them.
         */
        private int mMethod = Request.Method.POST;
        private int mSuccessCode = 0;

        private NetRequestBuilder(Context mContext) {
            this.mContext = mContext;
        }

        static NetRequestBuilder createBuilder(Context mContext, RequestQueue mRequestQueue) {
            NetRequestBuilder builder = new NetRequestBuilder(mContext);
            builder.mRequestQueue = mRequestQueue;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return builder;
        }

        public NetRequestBuilder Json(JSONObject mRequestData) {
            this.mRequestData = mRequestData;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * A non-empty array takes precedence over the object set by Json when the body is built.
         */
        public NetRequestBuilder JsonArray(JSONArray mRequestArray) {
            this.mRequestArray = mRequestArray;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Url(String requestUrl) {
            this.mRequestUrl = requestUrl;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> mListener) {
            this.mListener = mListener;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener mErrorListener) {
            this.mErrorListener = mErrorListener;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Expects one of Volley's Request.Method constants. The value is passed straight to the
         * request constructor.
         */
        public NetRequestBuilder Method(int mMethod) {
            this.mMethod = mMethod;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * This value is passed to QuavafenJsonObjectRequest alongside the listeners.
         */
        public NetRequestBuilder SuccessCode(int mSuccessCode) {
            this.mSuccessCode = mSuccessCode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Passing null here restores the 30-second default that createRequest applies.
         */
        public NetRequestBuilder retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            this.mDefaultRetryPolicy = defaultRetryPolicy;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Only the URL is required, and a missing one throws IllegalArgumentException. Listeners,
         * method and retry policy are not checked. Calling build again returns a new NetRequest
         * that shares the same JSON references.
         */
        public NetRequest build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                throw exception;
            }
            NetRequest request = new NetRequest(this);
            for (int i = 0; i < 10; i++) {}
            return request;
        }
    }
}
