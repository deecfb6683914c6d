/*
 * Base for network requests built through a fluent builder. The builder collects URL, body,
 * callbacks, method, retry policy and queue, and the protected constructor copies them. request()
 * or requestOpen() builds the signed header and the body, then queues the Volley request produced
 * by the subclass's createRequest. The two entry points differ only in the flag passed to the
 * header signer. The self-typed R lets build() return the concrete request type.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求基类: 带公共请求头 (签名) 的请求, 由子类给出 Volley 请求 (createRequest) 与 Builder (build)
 *
 * @param <R> 请求类型
 * @param <T> 成功回调的数据类型
 */
public abstract class AbstractNetRequest<R extends AbstractNetRequest<R, T>, T> {

    protected String mRequestUrl;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected Response.Listener<T> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected int mMethod;
    protected int mSuccessCode;

    /**
     * Copies references, not contents. Changes to a JSONObject or JSONArray after build() still
     * reach the request, but reassigning builder fields afterwards does not.
     */
    protected AbstractNetRequest(AbstractNetRequestBuilder<R, T> builder) {
        this.mRequestUrl = builder.mRequestUrl;
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }

    /**
     * @param header 请求头 (json 文本)
     * @param body   请求体
     */
    protected abstract Request<?> createRequest(String header, JSONObject body);

    /**
     * May be called more than once; each call builds a fresh header and queues a new Volley
     * request.
     */
    public final void request() {
        send(false);
    }

    public final void requestOpen() {
        send(true);
    }

    /**
     * If building the header throws JSONException, the stack trace is printed and nothing is
     * queued, so neither listener is ever called.
     */
    private void send(boolean isOpen) {
        try {
            mRequestQueue.add(createRequest(transformHearer(isOpen), transformJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 公共请求头: 设备与产品信息, 时间戳, 签名 */
    protected String transformHearer(boolean isOpen) throws JSONException {
        return NetRequest.signedHeader(mContext, isOpen);
    }

    /**
     * Both fields stay null unless the builder set them; combining them is left to
     * NetRequest.requestBody.
     */
    protected JSONObject transformJson() {
        return NetRequest.requestBody(mRequestArray, mRequestData);
    }

    public abstract static class AbstractNetRequestBuilder<R extends AbstractNetRequest<R, T>, T> {

        protected Context mContext;
        protected String mRequestUrl;
        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected Response.Listener<T> mListener;
        protected Response.ErrorListener mErrorListener;
        protected RequestQueue mRequestQueue;
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        /**
         * POST unless a subclass builder or Method() changes it; mSuccessCode likewise stays 0
         * unless SuccessCode() is called.
         */
        protected int mMethod = Request.Method.POST;
        protected int mSuccessCode = 0;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            this.mContext = context;
            this.mRequestQueue = requestQueue;
        }

        /**
         * Each setter returns this builder for chaining, and a later call overwrites an earlier
         * value.
         */
        public AbstractNetRequestBuilder<R, T> Url(String requestUrl) {
            this.mRequestUrl = requestUrl;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Json(JSONObject requestData) {
            this.mRequestData = requestData;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> JsonArray(JSONArray requestArray) {
            this.mRequestArray = requestArray;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Success(Response.Listener<T> listener) {
            this.mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Fail(Response.ErrorListener errorListener) {
            this.mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Method(int method) {
            this.mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> SuccessCode(int successCode) {
            this.mSuccessCode = successCode;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            this.mDefaultRetryPolicy = defaultRetryPolicy;
            return this;
        }

        /**
         * Subclasses check the collected values here and call the request's protected constructor;
         * for example, GETNetRequest rejects a missing URL.
         */
        public abstract R build();
    }
}
