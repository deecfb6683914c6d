/*
 * Null-safe dispatch of a request result: each method does nothing when the listener is null and
 * otherwise forwards the data or the message.
 */
package com.xm.ark.base.net;

/**
 * 把请求结果交给可能为空的回调
 */
public final class NetRequestNotify {

    private NetRequestNotify() {
    }

    public static <T> void success(ICommonRequestListener<T> listener, T data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    public static void error(ICommonRequestListener<?> listener, String msg) {
        if (listener != null) {
            listener.onFail(msg);
        }
    }
}
