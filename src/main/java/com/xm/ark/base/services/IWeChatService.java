/*
 * Declares the WeChat module contract: starting login authorization with a callback, registering a
 * callback for web-based login, paying with an order string, and two notify methods that pass
 * results or WeChat SDK BaseResp objects back into the module. EmptyService is a no-op
 * implementation. Only callWxLoginAuthorize answers, with a WxLoginResult holding result code -999
 * and ERROR_MSG. Every other method returns without calling anything.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

@Keep
public interface IWeChatService extends IModuleService {

    /**
     * actionType is passed through to the implementation, and the result comes back through
     * iWxCallback.onWxLoginAuthorizeResult.
     */
    void callWxLoginAuthorize(Context context, int actionType, IWxCallback iWxCallback);

    /**
     * Registers the callback for web-started login.
     */
    void setWebWxLoginCallback(IWxCallback iWxCallback);

    void pay(Context context, String orderInfo, IWXPayCallBack callBack);

    /**
     * Lets another component push an authorization outcome into the service.
     */
    void notifyResult(int resultCode, WxLoginResult authorizeResult);

    /**
     * Accepts the raw BaseResp from the WeChat SDK, together with the action that was in progress.
     */
    void notifyOnResp(int currentWeChatAction, BaseResp baseResp);

    @Keep
    final class EmptyService extends BaseModuleService implements IWeChatService {
        /**
         * Public so other classes can match the error text that callWxLoginAuthorize puts in its
         * result.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void callWxLoginAuthorize(Context context, int actionType, IWxCallback iWxCallback) {
            // A null callback is skipped. Otherwise the caller at once gets result code -999 with
            // ERROR_MSG, so the login flow ends with a failure and does not hang.
            String errorMessage = ERROR_MSG;
            if (iWxCallback != null) {
                WxLoginResult wxLoginResult = new WxLoginResult();
                wxLoginResult.setResultCode(-999);
                wxLoginResult.setErrMsg(errorMessage);
                iWxCallback.onWxLoginAuthorizeResult(wxLoginResult);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void setWebWxLoginCallback(IWxCallback iWxCallback) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void pay(Context context, String orderInfo, IWXPayCallBack callBack) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


        @Override
        public void notifyResult(int resultCode, WxLoginResult authorizeResult) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void notifyOnResp(int currentWeChatAction, BaseResp baseResp) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
