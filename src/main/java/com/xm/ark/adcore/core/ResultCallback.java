/*
 * Generic single-method callback that receives one result of type T.
 */
package com.xm.ark.adcore.core;

/**
 * 结果回调接口
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
