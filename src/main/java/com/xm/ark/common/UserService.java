/*
 * Account service behind IUserService. Most calls are forwarded to a UserBindManager built in init
 * from the Application. The coin and user-info calls go through the UserController singleton for
 * mApplication, and the WxUserInfo bind call and hasBindIntegralWallInfo use the WxBindManager
 * singleton. init must run before any method that reads mWxBindManager, or that method throws
 * NullPointerException. Network results reach the caller only through the Volley listeners or
 * callbacks passed in; the plain getters return whatever the managers hold at call time.
 */
package com.xm.ark.common;

import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.WxBindManager;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.xm.ark.coin.controller.UserBindManager;
import com.xm.ark.coin.controller.UserController;

import org.json.JSONObject;

import unnamed.UserInfoCallback;

@Keep
public class UserService extends BaseModuleService implements IUserService {
    /**
     * A UserBindManager, despite the field name. It serves the login, query, bind, token, Alipay
     * and attribution-time calls below.
     */
    private UserBindManager mWxBindManager;

    public UserService() {
    }

    /**
     * super.init runs first; the manager is then built with the same Application.
     */
    public void init(Application application) {
        super.init(application);
        this.mWxBindManager = new UserBindManager(application);
    }

    /**
     * Hands both listeners to loadUserLoginResult; the outcome arrives on one of them, not as a
     * return value.
     */
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        this.mWxBindManager.loadUserLoginResult(listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        this.mWxBindManager.queryUserInfo(listener, errorListener);

        for(int i = 0; i < 10; ++i) {

        }

    }

    /**
     * Of the two overloads, this one goes through the instance's UserBindManager and has separate
     * success and error listeners. The WxUserInfo overload below uses the WxBindManager singleton
     * and takes no error listener.
     */
    public void bindWeChatInfoToAccount(WxLoginResult result, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        this.mWxBindManager.bindWxLogin(result, listener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void bindWeChatInfoToAccount(WxUserInfo userInfo, Response.Listener<WxBindResult> listener) {
        WxBindManager.getInstance().bindWeChatInfoToAccount(userInfo, listener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Returns the manager's effective ctime. getUserInfoCTime returns the server ctime instead,
     * and saveUserSecondAttributionTime writes the local ctime.
     */
    public long getUserAttributionTime() {
        long ctime = this.mWxBindManager.getEffectiveCtime();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return ctime;
    }

    /**
     * cdid is passed to requestByToken, and the response goes to the given listeners.
     */
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this.mWxBindManager.requestByToken(cdid, listener, errorListener);

        for(int i = 0; i < 10; ++i) {

        }

    }

    /**
     * aid is forwarded to requestBind; the bind result arrives on the listeners.
     */
    public void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this.mWxBindManager.requestBind(aid, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public long getUserInfoCTime() {
        long cTime = this.mWxBindManager.getServerCtime();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return cTime;
    }

    /**
     * bindWeixin receives nickname in the first position and openId in the third, with null in the
     * second and fourth; type and invite are not forwarded.
     */
    public void bindWeChat(String type, final String openId, String nickname, String invite) {
        this.mWxBindManager.bindWeixin(nickname, null, openId, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Asks UserController to change coins and relays success or failure to addCoinCallback. A null
     * callback is allowed; the result is then dropped.
     */
    public void addCoin(int taskType, final int coin, String situation, final IAddCoinCallback addCoinCallback) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        UserController.getInstance(this.mApplication).requestCoins(taskType, coin, situation, new UserInfoCallback() {
            public void onSuccess(UserInfoBean userBean) {
                if (addCoinCallback != null) {
                    addCoinCallback.onSuccess(userBean);
                }

                if (Math.floorDiv(12L, 10L) < 0L) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            public void onFail(String result) {
                if (addCoinCallback != null) {
                    addCoinCallback.onFail(result);
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Writes only the manager's local ctime; the server ctime read by getUserInfoCTime is not
     * changed.
     */
    public void saveUserSecondAttributionTime(long ctime) {
        this.mWxBindManager.setLocalCtime(ctime);
        if (Math.floorDiv(12L, 10L) < 0L) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Passes the same three arguments that addCoin gives to requestCoins, but to bindAccount and
     * with no callback, so the caller never learns the outcome.
     */
    public void subtractCoin(int taskType, int coin, String situation) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        UserController.getInstance(this.mApplication).bindAccount(taskType, coin, situation);

        for(int i = 0; i < 10; ++i) {

        }

    }

    public boolean hasBindAliInfo() {
        boolean zfb = this.mWxBindManager.isAliBound();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return zfb;
    }

    /**
     * Reads the WxBindManager singleton's WeChat flag, not the UserBindManager that hasBindWxInfo
     * consults, so the two results can differ.
     */
    public boolean hasBindIntegralWallInfo() {
        boolean zfb = WxBindManager.getInstance().isWxBind();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return zfb;
    }

    public boolean hasBindWxInfo() {
        boolean zfb = this.mWxBindManager.isWeixinBound();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return zfb;
    }

    public void saveAliInfoToAccount(String openId) {
        this.mWxBindManager.bindAliUser(openId);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Returns the login result the manager holds at call time.
     */
    public WxUserLoginResult getWxUserInfo() {
        WxUserLoginResult loginResult = this.mWxBindManager.getUserLoginResult();

        for(int i = 0; i < 10; ++i) {

        }

        return loginResult;
    }

    /**
     * With a null listener, refreshUserInfo runs and no result is delivered; otherwise
     * fetchUserInfo reports to the listener.
     */
    public void getUserInfoFromNet(final ICommonRequestListener<UserInfoBean> listener) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (listener == null) {
            UserController.getInstance(this.mApplication).refreshUserInfo();
        } else {
            UserController.getInstance(this.mApplication).fetchUserInfo(listener);
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
