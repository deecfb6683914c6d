/*
 * Result callback for a request: typed data on success, a message on failure.
 */
package com.xm.ark.base.net;

/**
 * 请求结果回调
 */
public interface ICommonRequestListener<T> {

    void onSuccess(T data);

    void onFail(String errMsg);
}
