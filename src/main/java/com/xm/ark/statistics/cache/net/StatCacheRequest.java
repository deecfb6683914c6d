/*
 * Extends NetRequest so that a successful response goes to two listeners: an internal one that
 * receives the JSON captured by transformJson, and a user one that receives the callback's own
 * result. createRequest builds a gzip JSON request, wraps its success and error callbacks, and
 * applies either a supplied retry policy or a 30-second, no-retry default. StatCacheRequestBuilder
 * gathers settings into a NetRequest builder and holds the two listeners, which the constructor
 * copies before it sets mListener.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;

import org.json.JSONObject;

import unnamed.StringUtils;

public final class StatCacheRequest extends NetRequest {

    private final Response.Listener<JSONObject> userListener;
    private final Response.Listener<JSONObject> internalListener;
    /**
     * Written only in transformJson; if the success path runs before transformJson has set it, the
     * internal listener receives null.
     */
    private JSONObject responseJson;

    protected StatCacheRequest(StatCacheRequestBuilder builder) {
        super(builder.requestBuilder);
        this.userListener = builder.userListener;
        this.internalListener = builder.internalListener;
        // The internal listener runs first, so the store sees a response before user code does; it
        // is given responseJson rather than result, so the two listeners can receive different
        // objects.
        this.mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                if (internalListener != null) {
                    internalListener.onResponse(responseJson);
                }
                if (userListener != null) {
                    userListener.onResponse(result);
                }
            }
        };
    }

    @Override
    protected JSONObject transformJson() {
        // Keeps the parent's transformed JSON on the instance so that mListener can later pass it
        // to the internal listener.
        responseJson = super.transformJson();
        return responseJson;
    }

    /**
     * After its logging steps, it passes the error, null or not, to mErrorListener when one is
     * set.
     */
    private void onError(final String url, final VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (this.mRequestData != null) {
            this.mRequestData.toString();
        }
        StringUtils.log("", "", "",
                "");
        if (error != null) {
            error.getMessage();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (this.mErrorListener != null) {
            this.mErrorListener.onErrorResponse(error);
        }
    }

    /**
     * The success lambda ends by calling mListener, which this class's constructor sets to the
     * two-listener wrapper; failures go to onError together with the same url argument.
     */
    @Override
    protected Request<?> createRequest(final String url, final JSONObject json) {
        Request<?> request = new QuavafenJsonObjectGzipRequest(this.mMethod, this.mRequestUrl, json, url,
                response -> {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (mRequestData != null) {
                        mRequestData.toString();
                    }
                    StringUtils.log("", "", "",
                            "");
                    if (response != null) {
                        response.toString();
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    if (mListener != null) {
                        mListener.onResponse(response);
                    }
                }, error -> onError(url, error), this.mSuccessCode);
        // A retry policy already held by the base request takes precedence; otherwise a default
        // policy is built here.
        if (this.mDefaultRetryPolicy != null) {
            // 自定义重试策略
            request.setRetryPolicy(this.mDefaultRetryPolicy);
        } else {
            // 默认重试策略，30s超时，0不重试
            int mTimeOutValue = 30 * 1000;
            // With 30000 ms and 0 retries, DefaultRetryPolicy allows one attempt of up to 30
            // seconds; the multiplier of 1 never applies because no retry happens.
            int mMaxRetryCount = 0;
            float mBackOffMult = 1f;
            RetryPolicy retryPolicy = new DefaultRetryPolicy(mTimeOutValue, mMaxRetryCount, mBackOffMult);
            request.setRetryPolicy(retryPolicy);
        }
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
            if (this.mRequestData != null) {
                this.mRequestData.toString();
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The request is returned without being queued here.
        return request;
    }

    /**
     * Passes URL, method, body and error listener to the wrapped NetRequest builder and keeps the
     * two success listeners itself, because the StatCacheRequest constructor reads those two
     * fields directly; each setter returns this for chaining.
     */
    public static class StatCacheRequestBuilder {

        private final NetRequest.NetRequestBuilder requestBuilder;
        private Response.Listener<JSONObject> userListener;
        private Response.Listener<JSONObject> internalListener;

        public StatCacheRequestBuilder(Context context) {
            requestBuilder = NetRequest.requestBuilder(context);
        }

        public StatCacheRequestBuilder setUrl(String url) {
            requestBuilder.Url(url);
            return this;
        }

        /**
         * This listener runs after the internal one and receives the callback's own result.
         */
        public StatCacheRequestBuilder setSuccessListener(Response.Listener<JSONObject> listener) {
            this.userListener = listener;
            return this;
        }

        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener listener) {
            requestBuilder.Fail(listener);
            return this;
        }

        /**
         * Package-private, so only code in this package sets it; a second call replaces the
         * earlier listener.
         */
        StatCacheRequestBuilder setInternalListener(Response.Listener<JSONObject> listener) {
            this.internalListener = listener;
            return this;
        }

        public StatCacheRequestBuilder setMethod(int method) {
            requestBuilder.Method(method);
            return this;
        }

        public StatCacheRequestBuilder setJson(JSONObject jsonBody) {
            requestBuilder.Json(jsonBody);
            return this;
        }
    }
}
