/*
 * Sends a protobuf-encoded request through Volley and turns the reply into a typed protobuf
 * message. The caller obtains a ProtobufBuilder from requestBuilder, passing a prototype instance
 * of the response type, then sets the request message and URL. build() produces a
 * ProtobufNetRequest, whose createRequest wraps the caller's listeners around a ProtobufRequest.
 * The request serializes the body in getBody, hands the raw reply bytes through
 * parseNetworkResponse, and decodes them in deliverResponse. Decoding first reads a
 * NetProtobuf.Response envelope, then builds T from its data field.
 */
package com.xm.ark.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringUtils;

/**
 * <p>请求Protobuf格式数据返回并解析的类</p>
 *
 *  1. {@link ProtobufRequest#getBody()}方法添加Protobuf格式请求参数
 *  2. {@link ProtobufRequest#deliverResponse(byte[])}解析响应体，得到Protobuf格式
 */
public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {

    /**
     * Message sent as the request body; may be null, in which case no body bytes are produced.
     */
    private final Message mRequestProtobuf;
    /**
     * Prototype instance of the response type; each response message is built from it with
     * newBuilderForType.
     */
    private final T mT;

    protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);
        this.mRequestProtobuf = builder.mRequestProtobuf;
        this.mT = builder.mT;
        // A success code of 0 matches ProtobufRequest.STATUS_SUCCESS, the envelope code that
        // deliverResponse treats as success.
        this.mSuccessCode = 0;
    }

    /**
     * 初始化一个Builder用于创建Protobuf格式的请求
     *
     * @param context 上下文
     * @param t       响应消息类型的实例
     * @return 请求Builder
     */
    public static <T extends Message> ProtobufBuilder<T> requestBuilder(Context context, T t) {
        // The request queue comes from NetWorker for this context, and the response prototype is
        // set here because ResponseClass is private to the builder.
        return new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context)).ResponseClass(t);
    }

    @Override
    protected Request<?> createRequest(String headerStr, JSONObject bodyObject) {
        // 成功回调
        Response.Listener<T> successListener = message -> {
            if (LogUtils.isLogEnable()) {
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
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
                StringUtils.concat("", "", "", "");
                if (message != null) {
                    JsonFormat.printToString(message);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // The success path forwards the decoded T to the caller's listener only when one was
            // registered; otherwise the result is dropped.
            if (mListener != null) {
                mListener.onResponse(message);
            }
        };
        // 失败回调
        Response.ErrorListener errorListener = (VolleyError error) -> {
            if (LogUtils.isLogEnable()) {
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
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
                StringUtils.concat("", "", "", "");
                if (error != null) {
                    error.getMessage();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // Receives both Volley transport errors and the QuavafenServerError or ParseError that
            // deliverResponse raises through deliverError.
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
        };

        // The header string and request message are passed through unchanged, and the wrapped
        // listeners replace the raw ones.
        ProtobufRequest request = new ProtobufRequest<T>(mMethod, mRequestUrl, headerStr, mRequestProtobuf, mT, successListener, errorListener);
        // 设置超时时间，默认30秒的超时
        DefaultRetryPolicy retryPolicy;
        if (mDefaultRetryPolicy != null) {
            retryPolicy = mDefaultRetryPolicy;
        } else {
            // Volley's DefaultRetryPolicy takes a timeout, a retry count and a backoff multiplier,
            // giving one retry. With multiplier 1.0 the retry timeout grows by 30000 × 1.0, so the
            // first attempt waits 30000 ms and the retry waits 60000 ms.
            retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0f);
        }
        request.setRetryPolicy(retryPolicy);

        // This block runs only while logging is enabled, so no request formatting happens
        // otherwise.
        if (LogUtils.isLogEnable()) {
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
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
            }
            StringUtils.concat("", "", "", "");
        }
        return request;
    }

    /**
     * protobuf格式的网络请求
     * <p>
     * 在NetProtobuf定制话的{@link #deliverResponse(byte[])}方法对返回的byte->{@link com.xm.ark.base.net.proto.bean.NetProtobuf.Response}做一次格式转换
     *
     * @param <T> 响应消息类型
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {
        // 响应结果码，状态为0是成功
        public static final int STATUS_SUCCESS = 0;
        /**
         * Guards reads of mSuccessListener in deliverResponse.
         */
        private final Object mLock = new Object();
        private final MessageLite mRequestProtobuf;
        private final String mHeaderStr;
        private final Response.Listener<T> mSuccessListener;
        private final T mT;

        /**
         * 请求Protobuf
         *
         * @param method          请求方法
         * @param url             请求url
         * @param headerStr       请求header字符串
         * @param requestProtobuf 请求body的protobuf
         * @param t               响应消息类型的实例
         * @param successListener 成功回调
         * @param errorListener   失败回调
         */
        public ProtobufRequest(int method, String url, String headerStr, MessageLite requestProtobuf, T t, final Response.Listener<T> successListener, @Nullable final Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.mHeaderStr = headerStr;
            this.mRequestProtobuf = requestProtobuf;
            this.mSuccessListener = successListener;
            this.mT = t;
        }

        @Override
        public byte[] getBody() {
            if (this.mRequestProtobuf != null) {
                // Volley sends these bytes as the HTTP body. When the method returns null, no body
                // is written.
                return this.mRequestProtobuf.toByteArray();
            }
            return null;
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header string yields a map with that single entry, which replaces rather
            // than merges with the defaults from super.getHeaders(). An empty or null string falls
            // back to the defaults.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put(StringDecoder.decode(""), mHeaderStr);
                return headerMap;
            }
            return super.getHeaders();
        }

        /**
         * 响应数据处理
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                // The bytes are left raw here so that envelope decoding and code checking happen
                // in deliverResponse. Cache headers are still parsed from the reply.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        /**
         * 回调成功监听器，解析类型为T的对象
         */
        @Override
        protected void deliverResponse(byte[] response) {
            try {
                // Every reply is read as a NetProtobuf.Response envelope carrying a code, a
                // message and a data payload. A body that is not a valid envelope throws
                // InvalidProtocolBufferException, which is handled below.
                NetProtobuf.Response res = NetProtobuf.Response.parseFrom(response);
                StringDecoder.decode("");
                StringDecoder.decode("");
                JsonFormat.printToString(res);
                // Only code 0 counts as success. For example, a reply with code 3 and a message
                // never reaches the success listener; it becomes a QuavafenServerError with
                // errorCode 3.
                if (res.getCode() == STATUS_SUCCESS) {
                    if (this.mSuccessListener != null) {
                        Response.Listener<T> temp;
                        synchronized (mLock) {
                            temp = mSuccessListener;
                        }
                        // The data bytes are merged into a fresh builder of the prototype's type.
                        // A payload that does not parse as T also throws
                        // InvalidProtocolBufferException and ends up as a ParseError. The cast is
                        // unchecked, and relies on newBuilderForType on a T yielding a T.
                        temp.onResponse((T) this.mT.newBuilderForType().mergeFrom(res.getData()).build());
                    }
                } else {
                    QuavafenServerError exception = new QuavafenServerError();
                    exception.setErrorCode(res.getCode());
                    exception.setMessage(res.getMsg());
                    deliverError(exception);
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // The ParseError carries the protobuf exception's stack trace, so the error
                // listener sees where parsing failed.
                ParseError exception = new ParseError(e);
                exception.setStackTrace(e.getStackTrace());
                deliverError(exception);
            }
        }
    }

    /**
     * 构造一个protobuf格式的请求对象
     *
     * @param <T> 响应消息类型
     */
    public static class ProtobufBuilder<T extends Message> extends AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {

        /**
         * The request body message, copied into ProtobufNetRequest by its constructor.
         */
        private Message mRequestProtobuf;
        /**
         * The response prototype, set only through requestBuilder.
         */
        private T mT;

        private ProtobufBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        private ProtobufBuilder<T> ResponseClass(T clazz) {
            this.mT = clazz;
            return this;
        }

        /**
         * The type parameter lets any message type be sent, independent of the response type T.
         */
        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M requestBody) {
            this.mRequestProtobuf = requestBody;
            return this;
        }

        @Override
        public ProtobufNetRequest<T> build() {
            // A missing JSON payload defaults to an empty object, while a missing URL makes
            // build() throw IllegalArgumentException before any request is created.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ProtobufNetRequest<T>(this);
        }

    }

}
