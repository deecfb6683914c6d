/*
 * Routes WeChat login authorization and WeChat Pay through one module service. A login request
 * registers its callback by source value. It then answers at once from the user service's stored
 * binding, fails with code -1 when the install check fails, or sends a SendAuth request. Responses
 * come back through notifyOnResp and notifyResult, which pass them to the CallbackSelector built
 * over the two callback lists and the web proxy. Payment keeps a single pending IWXPayCallBack in
 * a field between pay and the pay-type response, and clears it once that response is reported.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {


    private final List<IWxCallback> mWebCallback = new ArrayList<>();//H5调用微信流程
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();//用户登录第三方且绑定微信共用流程
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();//通过h5调用原生流程时的callback代理，解耦
    /**
     * Field initialisers run top to bottom, so both lists and the proxy already exist when they
     * are passed to the selector here.
     */
    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);

    /**
     * 直接获取微信信息，不需要再次请求登录接口
     */
    private void notifySuccess(int tempFrom, WxUserLoginResult details) {
        // Builds a success result with code 0 from the stored binding. It copies sex, avatar URL,
        // nickname, access token, union id and open id, and sets hasBindBefore to true.
        WxLoginResult result = new WxLoginResult();
        result.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(details.getSex());
        userInfo.setIconUrl(details.getHeadImgUrl());
        userInfo.setNickName(details.getWeixinName());
        result.setUserInfo(userInfo);
        result.setAccessToken(details.getAccessToken());
        result.setUnionId(details.getWeixinUnionId());
        result.setOpenId(details.getWeixinOpenId());
        result.setHasBindBefore(true);
        StringDecoder.decode("");
        notifyResult(tempFrom, result);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 来源为1时返回1，否则返回2
     */
    public static int toFrom(int tempFrom) {
        // Matches the split in callWxLoginAuthorize: 1 stays 1, and every other value, e.g. 0 or
        // 3, becomes 2.
        int from = tempFrom == 1 ? 1 : 2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return from;
    }

    /**
     * Source 1 puts the callback in the login list and every other value puts it in the web list.
     * This happens before any outcome is produced, because all three outcomes below are delivered
     * through notifyResult and the selector rather than to the callback argument directly.
     */
    @Override
    public void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback callback) {
        //添加登录回调
        if (tempFrom == 1) {
            mLoginCallbackList.add(callback);
        } else {
            mWebCallback.add(callback);
        }

        IUserService userService = ModuleService.getService(IUserService.class);
        //是否登录过
        if (userService.hasBindWxInfo()) {
            //获取已绑定并登录的微信信息
            WxUserLoginResult details = userService.getWxUserInfo();
            if (details != null) {
                notifySuccess(tempFrom, details);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }

        // When the install check fails, a code -1 result with a decoded message is reported and no
        // request is sent.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
            result.getErrMsg();
            notifyResult(tempFrom, result);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // The login API is created with the app id from the SDK scene parameters and signature
        // checking on, unlike pay, which uses the app id from the order.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, SdkBootstrap.getSceneParams().getWxAppId(), true);

        SendAuth.Req req = new SendAuth.Req();

        //应用授权作用域具体查看文档
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");

        // The authorization answer is not returned by this call.
        wxapi.sendReq(req);

        // The source is written to WXEntryActivity's static field after sendReq has returned.
        WXEntryActivity.tempFrom = tempFrom;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Pay-type responses are handled here only while a pay callback is pending. Every other
     * response, and a pay response with no pending callback, goes to the callback the selector
     * picks for tempFrom.
     */
    @Override
    public void notifyOnResp(int tempFrom, BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null) {
            String msg = StringDecoder.decode("");
            int errorCode = 0;
            // Maps the SDK error code to the pay callback's codes: ERR_OK gives 0, ERR_COMM 2,
            // ERR_USER_CANCEL 1, and any other code 3. In that last case the message is
            // resp.errStr, or a decoded default when errStr is empty.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    errorCode = 2;
                    msg = StringDecoder.decode("");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    errorCode = 1;
                    msg = StringDecoder.decode("");
                    break;
                default:
                    errorCode = 3;
                    msg = (TextUtils.isEmpty(resp.errStr)) ? StringDecoder.decode("") : resp.errStr;
                    break;
            }
            if (errorCode == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(errorCode, msg);
            }

            // Clearing the field makes the callback one-shot: a second pay response without a new
            // pay call falls through to the selector.
            mIWXPayCallback = null;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return;
        }
        mSelector.selectCallback(tempFrom).onResp(resp);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void notifyResult(int tempFrom, WxLoginResult result) {
        // A null result is replaced by a code -1 failure, so the selected callback never receives
        // null.
        if (result == null) {
            result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
        }

        // The value from selectCallback is dereferenced directly, so it must yield a callback for
        // every tempFrom passed in.
        mSelector.selectCallback(tempFrom).onWxLoginAuthorizeResult(result);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The one pending pay callback. It is set in pay just before the request is sent, and cleared
     * after the pay response is reported or when sending fails. A second pay call before the
     * response replaces it, so only the latest caller hears the outcome.
     */
    private IWXPayCallBack mIWXPayCallback;


    // 通过微信支付
    @Override
    public void pay(Context context, String arg, IWXPayCallBack iwxPayCallback) {
        // The order JSON is parsed before the install check; its appid feeds both createWXAPI and
        // the request.
        AppWXPayBean appOrderBean = JSON.parseObject(arg, AppWXPayBean.class);
        //是否安装微信
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            // An install check failure reports code 2 and leaves any pending pay callback in the
            // field untouched.
            iwxPayCallback.payFail(2, StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        //注册一个未经证实的工厂类
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appOrderBean.appid, false);
        //判断当前的微信是否支持支付
        if (iwxapi.getWXAppSupportAPI() >= 570425345) {
            // The callback is stored before sendReq so that notifyOnResp can report the pay
            // response to it.
            mIWXPayCallback = iwxPayCallback;

            // Every PayReq field is copied unchanged from the parsed order; none is computed here.
            PayReq request = new PayReq();
            //应用APPID
            request.appId = appOrderBean.appid;
            //商户id
            request.partnerId = appOrderBean.partnerId;
            //预支付订单
            request.prepayId = appOrderBean.prepayId;
            //package值
            request.packageValue = appOrderBean.replacePackage;
            //随机字符串
            request.nonceStr = appOrderBean.nonceStr;
            //时间戳
            request.timeStamp = appOrderBean.timestamp;
            //签名
            request.sign = appOrderBean.sign;
            //拉起微信支付
            if (!iwxapi.sendReq(request)) {
                // A refused send reports code 3 at once and clears the field, so a later pay
                // response is not matched to this call.
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {
            // A client below the required API level also reports code 2, the same as a failed
            // install check, and no callback is stored.
            iwxPayCallback.payFail(2, StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 设置网页调用方的回调
     */
    @Override
    public void setWebWxLoginCallback(IWxCallback callback) {
        // Replaces the proxy's one web callback; passing null makes the proxy drop web results.
        mWebApplicationCallbackProxy.setIWxCallback(callback);
        for (int i = 0; i < 10; i++) {}
    }

}
