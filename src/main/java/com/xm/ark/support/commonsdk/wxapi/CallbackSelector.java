/*
 * Routes WeChat login-authorization results and SDK responses to groups of listeners chosen by a
 * request type. The constructor wraps the given lists in two dispatchers, and selectCallback hands
 * one of them out. Each dispatcher turns a null or failed result into a failure report. For a
 * successful result that is not yet bound, it first binds it to the account through the user
 * service, then reports success or the binding error. Delivering a login result empties the
 * listener list, so listeners registered beforehand get one result and are then dropped, while
 * onResp leaves the list untouched.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import java.util.List;

/**
 * <p>
 * Callback dispatcher.
 */
class CallbackSelector {

    private final IWxCallback sdkCallback;

    private final IWxCallback webCallback;

    /**
     * The lists are stored by reference, so listeners the caller adds later are reached, and the
     * clears done after each login result also empty the caller's own lists.
     */
    CallbackSelector(List<IWxCallback> web, List<IWxCallback> sdk, IWxCallback main) {
        sdkCallback = new SDKCallback(sdk);
        webCallback = new WebCallback(main, web);
    }

    /**
     * Every type other than 2 falls back to the SDK dispatcher; for example, 0 and 3 behave the
     * same as 1.
     */
    IWxCallback selectCallback(int type) {
        if (type == 1) {
            return sdkCallback;
        }
        if (type == 2) {
            return webCallback;
        }
        return sdkCallback;
    }

    /**
     * Fans each event out to every non-null listener in its list in list order; unlike WebCallback
     * it has no separate primary listener.
     */
    private static final class SDKCallback implements IWxCallback {

        private final List<IWxCallback> callbacks;

        public SDKCallback(List<IWxCallback> callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void loginCallback(WxUserLoginResult wxUserLoginResult) {
            //不需要处理
        }

        @Override
        public void onWxLoginAuthorizeResult(final WxLoginResult code) {
            // Null and failed results skip binding entirely. A null result is replaced by a fresh
            // one with code -1, so listeners never receive null.
            if (code == null || !code.isSuccess()) {
                if (code == null) {
                    WxLoginResult errorResult = new WxLoginResult();
                    errorResult.setResultCode(-1);
                    errorResult.setErrMsg(StringDecoder.decode(""));
                    dispatchResult(errorResult);
                } else {
                    dispatchResult(code);
                }
                return;
            }

            // Only a successful, not-yet-bound result triggers binding, and nothing is dispatched
            // on this path until one of the two bind callbacks runs.
            if (!code.isHasBindBefore()) {
                //未绑定
                IUserService userService = ModuleService.getService(IUserService.class);
                userService.bindWeChatInfoToAccount(code,
                        result -> onBindSuccess(code, result),
                        error -> {

                            //绑定失败，向SDK返回授权失败
                            WxLoginResult errorResult = new WxLoginResult();
                            // A server error keeps its own error code; any other throwable is
                            // reported as -1. In both cases the throwable's message becomes the
                            // error message.
                            if (error instanceof QuavafenServerError) {
                                errorResult.setResultCode(((QuavafenServerError) error).getErrorCode());
                            } else {
                                errorResult.setResultCode(-1);
                            }
                            errorResult.setErrMsg(error.getMessage());
                            dispatchResult(errorResult);
                        });
            } else {
                dispatchResult(code);
            }
        }

        /**
         * The bind result itself is not forwarded; listeners receive the original authorization
         * result, exactly as when the account was already bound.
         */
        private void onBindSuccess(WxLoginResult code, WxUserLoginResult result) {
            //绑定成功，向SDK返回授权成功
            dispatchResult(code);
        }

        @Override
        public void onResp(BaseResp baseResp) {
            // Responses do not clear the list, so the same listeners keep receiving every response
            // until a login result is dispatched.
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onResp(baseResp);
                }
            }
        }

        private void dispatchResult(WxLoginResult code) {
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onWxLoginAuthorizeResult(code);
                }
            }
            // After this clear, a second login result reaches no list listener unless new ones
            // were added in between.
            callbacks.clear();
        }
    }

    private static final class WebCallback implements IWxCallback {


        private final List<IWxCallback> callbacks;

        /**
         * Never cleared, so it receives every login result and response, always before the
         * listeners in the list.
         */
        private IWxCallback primaryCallback;

        public WebCallback(IWxCallback primary, List<IWxCallback> callbacks) {
            this.callbacks = callbacks;
            this.primaryCallback = primary;
        }


        @Override
        public void loginCallback(WxUserLoginResult wxUserLoginResult) {
            //不需要处理
        }

        @Override
        public void onWxLoginAuthorizeResult(final WxLoginResult code) {
            if (code == null || !code.isSuccess()) {
                if (code == null) {
                    WxLoginResult errorResult = new WxLoginResult();
                    errorResult.setResultCode(-1);
                    errorResult.setErrMsg(StringDecoder.decode(""));
                    dispatchResult(errorResult);
                } else {
                    dispatchResult(code);
                }
                return;
            }

            if (!code.isHasBindBefore()) {
                //未绑定
                IUserService userService = ModuleService.getService(IUserService.class);
                userService.bindWeChatInfoToAccount(code, result -> {
                    //绑定成功，返回授权成功
                    dispatchResult(code);
                }, error -> {
                    //绑定失败，返回授权失败
                    WxLoginResult errorResult = new WxLoginResult();
                    if (error instanceof QuavafenServerError) {
                        errorResult.setResultCode(((QuavafenServerError) error).getErrorCode());
                    } else {
                        errorResult.setResultCode(-1);
                    }
                    errorResult.setErrMsg(error.getMessage());

                    dispatchResult(errorResult);
                });
            } else {
                dispatchResult(code);
            }
        }

        @Override
        public void onResp(BaseResp baseResp) {
            if (primaryCallback != null) {
                primaryCallback.onResp(baseResp);
            }

            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onResp(baseResp);
                }
            }
        }

        /**
         * The primary listener is notified first and kept afterwards; only the list is emptied.
         */
        private void dispatchResult(WxLoginResult code) {
            if (primaryCallback != null) {
                primaryCallback.onWxLoginAuthorizeResult(code);
            }

            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onWxLoginAuthorizeResult(code);
                }
            }
            callbacks.clear();
        }
    }
}
