/*
 * Failure callback that receives a CommonResp carrying the error code and message.
 */
package com.xm.ark.base.services.function.common;

/**
 * 请求失败回调
 */
public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
