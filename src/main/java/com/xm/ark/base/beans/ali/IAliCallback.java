/*
 * Reports a login as one of two outcomes: success with an AliLoginResult, or failure with a
 * message string.
 */
package com.xm.ark.base.beans.ali;

/**
 * 支付宝登录(授权并绑定)回调
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String msg);
}
