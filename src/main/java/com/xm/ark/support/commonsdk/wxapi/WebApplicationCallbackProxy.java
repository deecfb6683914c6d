/*
 * Forwards login-authorization results and SDK responses to one replaceable IWxCallback and drops
 * them when none is set; loginCallback results are ignored.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * 网页版调用微信后的callback
 * - 和其他呼起微信方式的回调解耦处理
 * - 作用是把发送req的callback和收到回复的onResp进行显式绑定
 *
 */
class WebApplicationCallbackProxy implements IWxCallback {
    /**
     * Holds at most one target; setIWxCallback overwrites it.
     */
    private IWxCallback callback;

    @Override
    public void loginCallback(WxUserLoginResult result) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Reading the field into a local once means the null check and the call use the same
        // target, even if setIWxCallback runs in between.
        IWxCallback callback = this.callback;
        if (callback != null) {
            callback.onResp(resp);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult result) {
        IWxCallback callback = this.callback;
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(result);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setIWxCallback(IWxCallback callback) {
        this.callback = callback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
