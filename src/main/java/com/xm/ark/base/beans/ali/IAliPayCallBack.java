/*
 * Has the same two methods that WeChatPayCallback implements for WeChat: a bare success, or a
 * failure carrying an int code and a message.
 */
package com.xm.ark.base.beans.ali;

/**
 * 支付宝支付结果回调
 */
public interface IAliPayCallBack {

    void paySuccess();

    void payFail(int errorCode, String errorMessage);
}
