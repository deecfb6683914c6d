/*
 * Sends coin and withdrawal requests from the ICoinService interface to two network controllers,
 * making sure a user session exists first. Results and errors come back to the caller on the UI
 * thread. Each public method wraps its work in runAfterLogin, which runs it at once when the user
 * service already holds a user ID and otherwise logs in by ad header first. Network callbacks
 * parse the JSON with fastjson or org.json and pass the outcome to dispatchResult or
 * dispatchError. Withdrawals also need a bound WeChat or Alipay account and start that login when
 * it is missing. One shared instance is created lazily through a holder class.
 */
package com.xm.ark.support.functions.coin;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.loader.cache.StatisticsCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringUtils;

public class CoinProvider implements ICoinService {

    /**
     * Client for the coin endpoints: add, subtract, generate, user coin info and coin config.
     */
    private final CoinNetController coinNetController;

    /**
     * Client for the withdrawal endpoints: withdraw lists and withdraw applications.
     */
    private final WithdrawNetController withdrawNetController;

    /**
     * Both controllers take the application from SdkBootstrap when this runs, which is the first
     * getInstance call through the holder class.
     */
    public CoinProvider(){
        coinNetController = new CoinNetController(SdkBootstrap.getApplication());
        withdrawNetController = new WithdrawNetController(SdkBootstrap.getApplication());
    }

    public static CoinProvider getInstance(){
        return InnerCoinProvider.instance;
    }

    /**
     * Holder idiom: the instance is built only when getInstance first touches this class, and the
     * JVM's class-initialisation lock ensures it is built once.
     */
    private static class InnerCoinProvider{
        private static final CoinProvider instance = new CoinProvider();
    }

    @Override
    public void addCoin(String type, int ops, Double coin, String token, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        // The ad statistics cached for the token decide the request shape: only a non-null token
        // with a cached bean takes the ad-enriched path. A token that was never cached falls
        // through to addCoinNet, which sends no ad fields.
        StatisticsAdBean adBean = StatisticsCache.getInstance().getBean(token);
        if (token != null && adBean != null) {
            String placementId = adBean.getPlacementId();
            String adPositionType = String.valueOf(adBean.getAdPositionType());
            // The bean's true eCPM is what the controller receives as ecpmLevel.
            double ecpmLevel = adBean.getTrueEcpm();
            String sourceId = adBean.getSourceId();
            String adPosId = adBean.getAdPosId();
            runAfterLogin(() -> coinNetController.addCoin(type, ops, coin, token, ecpmLevel,placementId,adPositionType, sourceId, adPosId, jsonObject -> {
                        // The coin info is parsed by fastjson from a string field of the response,
                        // not from the response object itself.
                        OperateCoinInfo coinInfo = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), OperateCoinInfo.class);
                        // The actual amount sits in a separate nested object. When that object is
                        // absent, actualCoin keeps whatever the fastjson parse set.
                        JSONObject realInfo = jsonObject.optJSONObject(StringDecoder.decode(""));
                        if (realInfo != null) {
                            // A nested object without the amount key yields -1, so callers can
                            // tell "not reported" from a real amount.
                            coinInfo.setActualCoin(realInfo.optDouble(StringDecoder.decode(""), -1));
                        }
                        dispatchResult(coinInfo,callBackListener);
                    },
                    volleyError -> dispatchError(volleyError,callBackErrorListener)));
        } else {
            runAfterLogin(() -> {
                addCoinNet(type, ops, coin, callBackErrorListener,callBackListener);
            });
        }
    }

    @Override
    public void generateCoin(String type, int ops, CallBackListener<JSONObject> callBackListener, CallBackErrorListener callBackErrorListener) {
        // The raw response JSONObject is handed back unparsed through generateCoinNet.
        runAfterLogin(()->generateCoinNet(type,ops,callBackErrorListener,callBackListener));
    }

    @Override
    public void subtractCoin(String type, int ops, Double coin, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        runAfterLogin(()->subtractCoinNet(type, ops, coin, callBackErrorListener,callBackListener));
    }

    @Override
    public void getWithdrawList(String token, CallBackListener<JSONArray> listener, CallBackErrorListener callBackErrorListener) {
        // Fetches one page of the withdraw list; getAllWithdrawList below calls the controller's
        // all-pages endpoint instead, with the same array extraction.
        runAfterLogin(()->fetchWithdrawPage(token, callBackErrorListener,listener));
    }

    @Override
    public void getAllWithdrawList(String token, CallBackListener<JSONArray> listener, CallBackErrorListener callBackErrorListener) {
        runAfterLogin(()->withdrawNetController.pointsAllWithdrawPage(token,jsonObject -> dispatchResult(jsonObject.optJSONArray(StringDecoder.decode("")),listener),volleyError -> onWithdrawListError(callBackErrorListener,volleyError)));
    }

    @Override
    public void withdrawApplyWithdrawId(String withdrawId, String extra, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Withdrawal without a channel argument always requires WeChat: it applies directly when
        // an account is bound, and otherwise runs WeChat login first.
        runAfterLogin(()->{
            IUserService userService = ModuleService.getService(IUserService.class);
            //校验wx是否绑定
            if(userService.hasBindWxInfo()){
                applyWithdraw(withdrawId, extra, callBackListener, callBackErrorListener);
            }else{
                // Of the three WeChat callbacks only onWxLoginAuthorizeResult acts; loginCallback
                // and onResp are left empty, so the withdrawal hinges on the authorize result
                // alone.
                SdkBootstrap.loginWechat(SdkBootstrap.getApplication(), new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        // Result code 0 is treated as authorized. A null result or any other code
                        // ends the flow with an error, and no withdrawal is sent.
                        if(wxLoginResult != null && wxLoginResult.getResultCode() == 0){
                            applyWithdraw(withdrawId, extra,callBackListener,callBackErrorListener);
                        }else{
                            VolleyError volleyError = new VolleyError(StringDecoder.decode(""));
                            dispatchError(volleyError, callBackErrorListener);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void withdrawApplyWithdrawId(int cashPayChannel, String withdrawId, String extra, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener) {
        runAfterLogin(()->{
            IUserService userService = ModuleService.getService(IUserService.class);
            //校验wx/ali是否绑定
            if (cashPayChannel == 1) {
                if(userService.hasBindWxInfo()){
                    applyWithdrawByType(cashPayChannel, withdrawId, extra, callBackListener, callBackErrorListener);
                }else{
                    SdkBootstrap.loginWechat(SdkBootstrap.getApplication(), new IWxCallback() {
                        @Override
                        public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                        }

                        @Override
                        public void onResp(BaseResp baseResp) {

                        }

                        @Override
                        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                            if(wxLoginResult != null && wxLoginResult.getResultCode() == 0){
                                applyWithdrawByType(cashPayChannel, withdrawId, extra,callBackListener,callBackErrorListener);
                            }else{
                                VolleyError volleyError = new VolleyError(StringDecoder.decode(""));
                                dispatchError(volleyError, callBackErrorListener);
                            }
                        }
                    });
                }
            } else if (cashPayChannel == 2){
                if (userService.hasBindAliInfo()){
                    applyWithdrawByType(cashPayChannel, withdrawId, extra,callBackListener,callBackErrorListener);
                }else{
                    // Alipay login needs a foreground Activity, not the application context. With
                    // no top activity the flow fails immediately through the error listener.
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if (topActivity != null) {
                        SdkBootstrap.loginAlipay(topActivity, new IAliCallback() {
                            @Override
                            public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                                //登陆成功
                                applyWithdrawByType(cashPayChannel, withdrawId,extra,callBackListener,callBackErrorListener);
                            }

                            @Override
                            public void onLoginFailure(String msg) {
                                // The login failure message from Alipay is appended to a formatted
                                // prefix, so the caller sees the Alipay reason inside the
                                // VolleyError.
                                VolleyError volleyError = new VolleyError(StringUtils.format("1oim056p1KOZ3Yqr0pit1paG3o2U3Ius", new StringBuilder(), msg));
                                dispatchError(volleyError, callBackErrorListener);
                            }
                        });
                    } else {
                        // Reached only when no Activity is available to start Alipay login.
                        VolleyError volleyError = new VolleyError(StringDecoder.decode(""));
                        dispatchError(volleyError, callBackErrorListener);
                    }

                }
            }
        });
    }

    @Override
    public void getUserCoinInfo(String token, CallBackListener<UserCoinInfo> listener, CallBackErrorListener callBackErrorListener) {
        // As with coin info, the user coin info is parsed from a string field of the response.
        runAfterLogin(()->coinNetController.getUserCoinInfo(token, jsonObject -> dispatchResult(JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), UserCoinInfo.class),listener), volleyError -> dispatchError(volleyError, callBackErrorListener)));
    }

    @Override
    public void getUserCoinDetailInfo(String page, CallBackListener<JSONArray> listener, CallBackErrorListener callBackErrorListener) {
        // The page value is passed to the controller unchanged as a string; the detail rows are
        // returned as a raw JSONArray.
        runAfterLogin(()->coinNetController.getUserCoinDetailInfo(page,jsonObject -> dispatchResult(jsonObject.optJSONArray(StringDecoder.decode("")),listener), volleyError -> dispatchError(volleyError, callBackErrorListener)));
    }

    @Override
    public void getCoinConfig(String type, CallBackListener<CoinConfig> listener, CallBackErrorListener callBackErrorListener) {
        // Anonymous listener classes here behave like the lambdas elsewhere: the config is parsed
        // from a string field, then dispatched on the UI thread.
        runAfterLogin(()->coinNetController.getCoinConfig(type, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CoinConfig coinConfig = JSON.parseObject(response.optString(StringDecoder.decode("")), CoinConfig.class);
                dispatchResult(coinConfig,listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dispatchError(error, callBackErrorListener);
            }
        }));
    }

    /**
     * Plain forwarder to dispatchError, used as the error hook of applyWithdrawByType.
     */
    private void onWithdrawTypeError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        dispatchError(volleyError,callBackErrorListener);
    }

    /**
     * Plain forwarder to dispatchError, used as the error hook of subtractCoinNet.
     */
    private void onSubtractCoinError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        dispatchError(volleyError,callBackErrorListener);
    }

    /**
     * Runs inside runAfterLogin from getWithdrawList and extracts the array field from the page
     * response.
     */
    private void fetchWithdrawPage(String token, CallBackErrorListener callBackErrorListener, CallBackListener<JSONArray> finalListener) {
        withdrawNetController.pointsWithdrawPage(token, jsonObject -> dispatchResult(jsonObject.optJSONArray(StringDecoder.decode("")),finalListener), volleyError -> dispatchError(volleyError, callBackErrorListener));
    }

    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener callBackErrorListener) {
        runAfterLogin(()->coinNetController.getCoinConfigList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // fastjson parses the array from a string field into CoinConfig objects.
                List<CoinConfig> coinConfigList = JSON.parseArray(response.optString(StringDecoder.decode("")), CoinConfig.class);
                dispatchResult(coinConfigList,listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dispatchError(error, callBackErrorListener);
            }
        }));
    }

    /**
     * Plain forwarder to dispatchError, used by getAllWithdrawList.
     */
    private void onWithdrawListError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        dispatchError(volleyError,callBackErrorListener);
    }

    /**
     * No parsing happens here: the whole response object reaches the listener.
     */
    private void generateCoinNet(String type, int ops, CallBackErrorListener callBackErrorListener, CallBackListener<JSONObject> finalListener) {
        coinNetController.generateCoin(type, ops, jsonObject -> dispatchResult(jsonObject,finalListener), volleyError -> dispatchError(volleyError,callBackErrorListener));
    }

    /**
     * The outcome is reported through the success listener even when the server refuses the
     * withdrawal, so callers must inspect the code. A response lacking the code field yields
     * CommonResp(-2, ""), and the message is always empty.
     */
    final void applyWithdraw(String withdrawId, String extra, CallBackListener<CommonResp> listener, CallBackErrorListener callBackErrorListener) {
        withdrawNetController.withdrawApplyWithdrawId(withdrawId, extra, jsonObject -> {
            int errorCode = jsonObject.optInt(StringDecoder.decode(""), -2);
            String errorMsg = "";
            CommonResp commonResp = new CommonResp(errorCode, errorMsg);
            dispatchResult(commonResp,listener);
        }, volleyError -> dispatchError(volleyError,callBackErrorListener));
    }

    /**
     * Same handling as applyWithdraw, plus the payment channel. Transport errors go through
     * onWithdrawTypeError.
     */
    final void applyWithdrawByType(int cashPayChannel, String withdrawId, String extra, CallBackListener<CommonResp> listener, CallBackErrorListener callBackErrorListener) {
        withdrawNetController.withdrawApplyWithdrawId(cashPayChannel, withdrawId, extra, jsonObject -> {
            int errorCode = jsonObject.optInt(StringDecoder.decode(""), -2);
            String errorMsg = "";
            CommonResp commonResp = new CommonResp(errorCode, errorMsg);
            dispatchResult(commonResp,listener);
        }, volleyError -> onWithdrawTypeError(callBackErrorListener, volleyError));
    }

    /**
     * Parsing mirrors the ad-enriched addCoin path: info from a string field, actual amount from a
     * nested object, -1 when the key is missing.
     */
    private void subtractCoinNet(String type, int ops, Double coin, CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> finalListener) {
        coinNetController.subtractCoin(type, ops, coin, jsonObject -> {
            OperateCoinInfo coinInfo = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), OperateCoinInfo.class);
            JSONObject realInfo = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (realInfo != null) {
                coinInfo.setActualCoin(realInfo.optDouble(StringDecoder.decode(""), -1));
            }
            dispatchResult(coinInfo,finalListener);
        }, volleyError -> onSubtractCoinError(callBackErrorListener,volleyError));
    }

    /**
     * Fallback path of addCoin, used when no ad statistics are cached for the token. The request
     * is sent without placement, eCPM or source data.
     */
    private void addCoinNet(String type, int ops, Double coin, CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> finalListener) {
        coinNetController.addCoin(type, ops, coin, jsonObject -> {
            OperateCoinInfo coinInfo = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), OperateCoinInfo.class);
            JSONObject realInfo = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (realInfo != null) {
                coinInfo.setActualCoin(realInfo.optDouble(StringDecoder.decode(""), -1));
            }
            dispatchResult(coinInfo,finalListener);
        }, volleyError -> dispatchError(volleyError,callBackErrorListener));
    }

    /**
     * Wrapping in ErrorCallbackRunnable and posting to the UI thread means error listeners never
     * run on the network callback thread.
     */
    final void dispatchError(VolleyError volleyError, CallBackErrorListener callBackErrorListener) {
        ThreadUtils.runInUIThread(new ErrorCallbackRunnable(callBackErrorListener, volleyError));
    }

    /**
     * The listener is a raw type, so nothing checks that data matches the listener's expected
     * type. Each caller must pair them correctly, for example a List<CoinConfig> with the
     * config-list listener.
     */
    final void dispatchResult(Object data, CallBackListener callBackListener) {
        ThreadUtils.runInUIThread(new SuccessCallbackRunnable(callBackListener, data));
    }

    // 已有用户ID时直接执行，否则先登录再执行
    private void runAfterLogin(Runnable originalRunnable) {
        // If the user service cannot be found, the runnable is dropped: no request is sent and
        // neither listener is called.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult loginResult = userService.getWxUserInfo();
            // A missing login result and a result without a user ID are treated alike and both
            // trigger a fresh login.
            if (loginResult == null || loginResult.getUserId() == null) {
                // On login success the result is ignored and the original request runs. Login
                // failure is handled by a RunOnErrorListener built around that same runnable.
                userService.loginByAdHead(wxUserLoginResult -> originalRunnable.run(),
                        new RunOnErrorListener(originalRunnable));
            } else {
                // A cached user ID skips login entirely, and the request runs on the calling
                // thread.
                originalRunnable.run();
            }
        }
    }
}
