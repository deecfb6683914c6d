/*
 * Declares the user-account module contract: adding and subtracting currency, binding device or
 * account identifiers, querying and logging in the user over Volley, binding WeChat and Alipay
 * information, and storing attribution times. EmptyService is an implementation that does not
 * reach any server or store anything. Where it answers at all, the answer is a failure:
 * IAddCoinCallback.onFail, a VolleyError sent to the error listener, an
 * ICommonRequestListener.onFail, or a WxBindResult marked unsuccessful. Getters return null, false
 * or 0. Some methods call no callback at all, so callers cannot count on always being notified.
 */
package com.xm.ark.base.services;

import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;

import org.json.JSONObject;

/**
 * Description: 用户相关
 */
@Keep
public interface IUserService extends IModuleService {

    /**
     * 更新用户信息
     *
     * @param type     货币类型
     * @param count    货币数量
     * @param reason   增加原因
     * @param callBack 回调
     */
    void addCoin(int type, int count, String reason, IAddCoinCallback callBack);

    /**
     * 扣除金币
     */
    void subtractCoin(int type, int res, String reason);

    /**
     * Volley listeners carry the raw JSONObject response, or the error.
     */
    void updateUserCdid(String cid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * Uses the same Volley listener pair as updateUserCdid.
     */
    void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 请求查询用户信息
     */
    void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * Shares its result type, WxUserLoginResult, with queryUserInfo.
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * This overload reports failures through errorListener; the WxUserInfo overload below has no
     * error listener and reports through the result object instead.
     */
    void bindWeChatInfoToAccount(WxLoginResult authorizeResult, Response.Listener<WxUserLoginResult> listener,
                                 Response.ErrorListener errorListener);

    /**
     * Success or failure is carried inside WxBindResult, because there is no separate error
     * listener.
     */
    void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener);

    /**
     * 获取登陆接口返回用户信息
     */
    WxUserLoginResult getWxUserInfo();

    /**
     * 是否已经和微信绑定
     */
    boolean hasBindWxInfo();

    /**
     * Uses the project's ICommonRequestListener instead of Volley listeners.
     */
    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);

    /**
     * Returns a long time value; EmptyService returns 0.
     */
    long getUserInfoCTime();

    /**
     * 保存用户自然量转投放量的时间
     */
    void saveUserSecondAttributionTime(long attributionTime);

    /**
     * 获取用户自然量转投放量的时间
     */
    long getUserAttributionTime();

    /**
     * Paired with saveAliInfoToAccount.
     */
    boolean hasBindAliInfo();

    /**
     * Takes the Alipay information as a single string.
     */
    void saveAliInfoToAccount(String string);

    /**
     * Redundant public modifier; interface methods are public anyway.
     */
    public boolean hasBindIntegralWallInfo();

    /**
     * 绑定微信情况至账户
     */
    void bindWeChat(String type, String openid, String nickname, String invite);

    /**
     * 货币数量增加
     */
    interface IAddCoinCallback {
        /**
         * 成功
         */
        void onSuccess(UserInfoBean userInfoBean);

        /**
         * 失败
         */
        void onFail(String msg);
    }

    /**
     * 空类
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IUserService {
        /**
         * A single message shared by every failure response this class sends.
         */
        private static final String COMMON_ERROR = StringDecoder.decode("");

        @Override
        public void addCoin(int type, int count, String reason, IAddCoinCallback callBack) {
            // A null callback is skipped; otherwise the caller is told the coin addition failed,
            // and no coins change.
            if (callBack != null) {
                callBack.onFail(COMMON_ERROR);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void subtractCoin(int type, int res, String reason) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void updateUserCdid(String cid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            // Wraps COMMON_ERROR in a VolleyError so callers can handle it the same way as a
            // network failure; the success listener is never called.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            // Fails the same way as queryUserInfo: only the error listener is called, and only if
            // it is not null.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxLoginResult authorizeResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            // authorizeResult is ignored, and the call always fails through errorListener.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
            // Sends a failure result, with success set to false and code -1, through the normal
            // response listener, because this overload has no error listener.
            if (listener != null) {
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setSuccess(false);
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(StringDecoder.decode(""));
                listener.onResponse(wxBindResult);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public WxUserLoginResult getWxUserInfo() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        @Override
        public boolean hasBindWxInfo() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        @Override
        public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
            // Reports failure through the listener's onFail with COMMON_ERROR and never calls a
            // success method.
            if (listener != null) {
                listener.onFail(COMMON_ERROR);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public long getUserInfoCTime() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        @Override
        public void saveUserSecondAttributionTime(long attributionTime) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public long getUserAttributionTime() {
            for (int m = 0; m < 10; m++) ;
            return 0;
        }

        @Override
        public boolean hasBindAliInfo() {
            for (int m = 0; m < 10; m++) ;
            return false;
        }

        @Override
        public void saveAliInfoToAccount(String alipay) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void bindWeChat(String type, String openid, String nickname, String invite) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public boolean hasBindIntegralWallInfo() {
            for (int m = 0; m < 10; m++) ;
            return false;
        }
    }
}
