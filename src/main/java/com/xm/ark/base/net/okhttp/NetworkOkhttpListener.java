/*
 * Times each OkHttp call from its start until it ends or fails. When logging is enabled, it logs
 * the URL, the elapsed milliseconds and any failure.
 */
package com.xm.ark.base.net.okhttp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.xm.ark.base.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * OkHttp 请求的耗时记录 (开启日志时输出)
 */
public final class NetworkOkhttpListener extends EventListener {

    /**
     * Creates a new listener for every call, so concurrent calls never share startNanos.
     */
    private static final EventListener.Factory FACTORY = call -> new NetworkOkhttpListener();

    private long startNanos;

    public static EventListener.Factory get() {
        return FACTORY;
    }

    @Override
    public void callStart(@NonNull Call call) {
        startNanos = System.nanoTime();
    }

    @Override
    public void callEnd(@NonNull Call call) {
        log(call, null);
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        log(call, ioe);
    }

    private void log(Call call, IOException ioe) {
        if (LogUtils.isLogEnable()) {
            // Integer division truncates; for example, 1,499,999 ns gives 1 ms.
            long millis = (System.nanoTime() - startNanos) / 1_000_000;
            Log.d(OkhttpNetRequest.TAG, call.request().url() + " " + millis + " ms" + (ioe != null ? " " + ioe : ""));
        }
    }
}
