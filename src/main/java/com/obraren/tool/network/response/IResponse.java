/*
 * Result callback for one request; failure codes arrive as strings, not numbers.
 */
package com.obraren.tool.network.response;

/**
 * 接口请求结果回调: 成功时拿到解析为调用方类型的 data, 失败时拿到错误码与错误信息
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
