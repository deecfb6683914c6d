/*
 * Singleton that copies a WxUserInfo into a WxLoginResult, sends it through the user service's
 * bindWeChatInfoToAccount, and records whether the account came back bound. Both the success and
 * error callbacks end in deliver, which wraps the outcome in a WxBindResult for the caller's
 * listener. wxBind is volatile so a value written in the service callback is seen by readers of
 * isWxBind on any thread.
 */
package com.xm.ark.base.wx;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

/**
 * 把已取得的微信用户信息绑定到 SDK 账户 (经用户服务的微信绑定请求)，并记下是否已绑定
 */
public final class WxBindManager {

    private static final WxBindManager INSTANCE = new WxBindManager();

    private volatile boolean wxBind;

    private WxBindManager() {
    }

    public static WxBindManager getInstance() {
        return INSTANCE;
    }

    public boolean isWxBind() {
        return wxBind;
    }

    public void bindWeChatInfoToAccount(WxUserInfo userInfo, Response.Listener<WxBindResult> listener) {
        WxLoginResult.UserInfo profile = new WxLoginResult.UserInfo();
        profile.setNickName(userInfo.getNickName());
        profile.setIconUrl(userInfo.getIconUrl());
        WxLoginResult loginResult = new WxLoginResult();
        loginResult.setOpenId(userInfo.getOpenId());
        loginResult.setUnionId(userInfo.getUnionId());
        loginResult.setUserInfo(profile);
        // The success lambda updates wxBind before notifying; the error lambda leaves wxBind
        // unchanged and reports code -1 with the error's message.
        ModuleService.getService(IUserService.class).bindWeChatInfoToAccount(loginResult, userLoginResult -> {
            // A null result and a false bind flag both count as not bound; e.g. bound gives
            // success true with code 0, not bound gives false with code -1, and in both cases msg
            // is null.
            wxBind = userLoginResult != null && userLoginResult.isBindWeixinFlag();
            deliver(listener, wxBind, wxBind ? 0 : -1, null);
        }, error -> deliver(listener, false, -1, error.getMessage()));
    }

    private static void deliver(Response.Listener<WxBindResult> listener, boolean success, int code, String msg) {
        // A null listener is allowed: the bind request still runs and the flag is still updated.
        if (listener == null) {
            return;
        }
        WxBindResult result = new WxBindResult();
        result.setSuccess(success);
        result.setCode(code);
        result.setMsg(msg);
        listener.onResponse(result);
    }
}
