/*
 * OkHttp interceptor, shared through INSTANCE, that rebuilds each outgoing request from its own
 * builder and passes it down the chain.
 */
package com.test.rommatch.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        String headers = RequestUtil.defaultHeaders;

        Request.Builder builder = chain.request().newBuilder();
        return chain.proceed(builder.build());
    }

    /**
     * The private constructor leaves this field as the sole instance.
     */
    public static final RequestInterceptor INSTANCE = new RequestInterceptor();

    private RequestInterceptor() {
    }
}
