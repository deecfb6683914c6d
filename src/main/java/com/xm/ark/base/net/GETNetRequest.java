/*
 * GET request whose response reaches the success listener as a String through UTF8StringRequest.
 * Builder is private, so requestBuilder is the only way to create one.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * GET 请求, 应答按文本 (UTF-8) 交给调用方
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    private GETNetRequest(Builder builder) {
        super(builder);
    }

    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new Builder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(String header, JSONObject body) {
        // The signed header goes only to the error listener, and this request does not use the
        // body argument.
        Request<String> request = new UTF8StringRequest(mMethod, mRequestUrl, mListener, new GetRequestErrorListener(this, header));
        // Without a policy from the builder, the timeout is 30 s with one retry. With backoff 1.0,
        // Volley doubles the timeout, so the retry waits up to 60 s.
        request.setRetryPolicy(mDefaultRetryPolicy != null ? mDefaultRetryPolicy : new DefaultRetryPolicy(30000, 1, 1.0f));
        return request;
    }

    private static final class Builder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        private Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
            // Overrides the POST default; Method() can still change it before build.
            mMethod = Request.Method.GET;
        }

        @Override
        public GETNetRequest build() {
            // A missing URL fails at build time with IllegalArgumentException, not later when the
            // request is queued.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new GETNetRequest(this);
        }
    }
}
