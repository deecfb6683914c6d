/*
 * Success callback that receives the typed result of a request.
 */
package com.xm.ark.base.services.function.common;

/**
 * 请求成功回调
 */
public interface CallBackListener<T> {

    void onSuccess(T data);
}
