/*
 * Reports how a WeChat payment ended: success, or failure with an error code and message.
 */
package com.xm.ark.base.beans.wx;

/**
 * 微信支付结果回调
 */
public interface IWXPayCallBack {

    void paySuccess();

    void payFail(int errorCode, String errorMessage);
}
