/*
 * Fluent front for one withdrawal request: callers get an instance from create(), attach listeners
 * and parameters, then call withdraw() or customizeWithdrawApply(). Each instance wraps one
 * WithdrawOutsideController, and listener and parameter calls are forwarded to it and return this
 * for chaining. Both entry points first require scene params with a WeChat app id and secret. If
 * the user has not bound the needed account, a WeChat or Alipay login runs first and the request
 * continues only from its callback, so results arrive asynchronously.
 */
package com.xm.ark.support.functions.withdraw;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.withdraw.controller.IWithdraw;
import com.xm.ark.support.functions.withdraw.controller.WithdrawOutsideController;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

public final class WithdrawProvider implements IWithdraw, IParam {

    /**
     * Does all request work; every listener, parameter and withdraw call here is delegated to it.
     */
    private final WithdrawOutsideController outsideController;

    /**
     * Kept here as well as in the controller so login failures, which happen before any request is
     * sent, can still be reported through notifyFailure; null until fail() is called and cleared
     * again by newRequest().
     */
    private ResultListener<WithdrawError> withdrawListener;

    public static WithdrawProvider create() {
        return new WithdrawProvider();
    }

    private WithdrawProvider() {
        // newRequest_2() runs once here so each provider starts from a fresh request state before
        // listeners are attached.
        outsideController = new WithdrawOutsideController(SdkBootstrap.getApplication()).newRequest_2();
    }

    @Override
    public IWithdraw fail(ResultListener<WithdrawError> listener) {
        this.withdrawListener = listener;
        outsideController.fail_2(listener);
        return this;
    }

    @Override
    public IWithdraw newRequest() {
        outsideController.newRequest_2();
        // Cleared with the controller reset so a listener from an earlier chain does not receive
        // login failures of the next one.
        withdrawListener = null;
        return this;
    }

    /**
     * Called from the WeChat login callback after authorization succeeds, going straight to the
     * request without rechecking the binding.
     */
    void proceedWithdraw() {
        outsideController.withdraw();
    }

    /**
     * Does nothing when no failure listener is registered, so the error is then not reported.
     */
    void notifyFailure(WithdrawError withdrawError) {
        if (withdrawListener != null) {
            withdrawListener.onResult(withdrawError);
        }
    }

    @Override
    public IWithdraw success(ResultListener<JSONObject> listener) {
        // Unlike fail(), this listener is not kept locally; only the controller reports success.
        outsideController.success_2(listener);
        return this;
    }

    @Override
    public void withdraw() {

        //场景参数
        if (SdkBootstrap.getSceneParams() == null) {
            // Thrown before any login or request starts, so the caller gets an exception instead
            // of a failure callback.
            throw new NullPointerException(StringDecoder.decode(""));
        }

        //判断微信是否集成存在
        if (TextUtils.isEmpty(SdkBootstrap.getSceneParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(SdkBootstrap.getSceneParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        IUserService userService = ModuleService.getService(IUserService.class);
        // A bound WeChat account goes straight to the request; otherwise the request waits for the
        // WeChat authorization result.
        if (userService.hasBindWxInfo()) {
            outsideController.withdraw();
        } else {
            SdkBootstrap.loginWechat(SdkBootstrap.getApplication(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    // Result code 0 counts as authorized; any other code, or a null result, goes
                    // to the failure listener, with an empty message when the result is null.
                    if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                        proceedWithdraw();
                    } else {
                        notifyFailure(new WithdrawError(wxLoginResult == null ? "" : wxLoginResult.getErrMsg()));
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult result) {
                }
            });
        }
    }

    @Override
    public IWithdraw withdrawId(int i) {
        outsideController.param(StringDecoder.decode(""), i);
        return this;
    }

    @Override
    public void withdrawTasks() {
        outsideController.withdrawTasks();
    }



    @Override
    public void customizeWithdrawApply(int type, double money, int coinId) {
        customizeWithdrawApply(null, type, money, coinId);
    }

    @Override
    public void customizeWithdrawApply(String pkgName, int type, double money, int coinId) {
        //场景参数
        if (SdkBootstrap.getSceneParams() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        //判断微信是否集成存在
        if (TextUtils.isEmpty(SdkBootstrap.getSceneParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(SdkBootstrap.getSceneParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        // 1: 微信, 2: 支付宝
        if (type == 1) {
            // For type 1 the apply request is sent at once if WeChat is bound, otherwise from the
            // login callback with the same captured arguments.
            if (userService.hasBindWxInfo()) {
                outsideController.customizeWithdrawApply(pkgName, type, money, coinId);
            } else {
                SdkBootstrap.loginWechat(SdkBootstrap.getApplication(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            outsideController.customizeWithdrawApply(pkgName, type, money, coinId);
                        } else {
                            notifyFailure(new WithdrawError(wxLoginResult == null ? "" : wxLoginResult.getErrMsg()));
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult result) {
                    }
                });
            }
        } else if (type == 2) {
            // Type 2 needs a bound Alipay account and starts the Alipay login from the current top
            // activity; any other type passes the WeChat checks above and then does nothing.
            if (userService.hasBindAliInfo()) {
                outsideController.customizeWithdrawApply(pkgName, type, money, coinId);
            } else {
                //去进行支付宝授权认证
                SdkBootstrap.loginAlipay(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginFailure(String msg) {
                        notifyFailure(new WithdrawError(msg));
                    }

                    @Override
                    public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                        // The login result is not inspected; reaching this callback is enough to
                        // send the request.
                        outsideController.customizeWithdrawApply(pkgName, type, money, coinId);
                    }
                });
            }

        }
    }
}
