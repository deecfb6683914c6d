/*
 * Receives each stage of a WeChat login: the authorization result, the user info after binding,
 * and the raw response. Handling of the raw response is passed, together with this callback, to
 * WxCallbackDefaults unless an implementer overrides onResp.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录回调
 */
public interface IWxCallback {

    /** 绑定到账户后的用户信息 */
    void loginCallback(WxUserLoginResult result);

    /** 微信授权结果 */
    void onWxLoginAuthorizeResult(WxLoginResult result);

    /** 微信返回的原始应答 */
    default void onResp(BaseResp resp) {
        WxCallbackDefaults.onResp(this, resp);
    }
}
