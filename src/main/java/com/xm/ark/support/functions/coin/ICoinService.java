/*
 * Contract for coin and withdrawal calls, all asynchronous: results arrive through a
 * CallBackListener typed to the reply, and failures through a CallBackErrorListener. Adding and
 * subtracting return OperateCoinInfo, user info returns UserCoinInfo, and configs are parsed into
 * CoinConfig. Withdrawal and detail lists come back as raw JSONArray, and generateCoin returns a
 * raw JSONObject.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币与提现服务
 */
public interface ICoinService {

    /**
     * The amount is a boxed Double; getActualCoin on the returned OperateCoinInfo gives the amount
     * actually credited.
     */
    void addCoin(String type, int ops, Double coin, String token, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * Unlike add and subtract, it takes no amount and returns the raw JSONObject reply.
     */
    void generateCoin(String type, int ops, CallBackListener<JSONObject> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * Same shape as addCoin but with no token.
     */
    void subtractCoin(String type, int ops, Double coin, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener);

    void getWithdrawList(String token, CallBackListener<JSONArray> listener, CallBackErrorListener callBackErrorListener);

    void getAllWithdrawList(String token, CallBackListener<JSONArray> listener, CallBackErrorListener callBackErrorListener);

    void withdrawApplyWithdrawId(String withdrawId, String extra, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * Overload that also takes the payout channel as its first argument; the other form leaves it
     * out.
     */
    void withdrawApplyWithdrawId(int cashPayChannel, String withdrawId, String extra, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener);

    void getUserCoinInfo(String token, CallBackListener<UserCoinInfo> listener, CallBackErrorListener callBackErrorListener);

    /**
     * The page number is passed as a String.
     */
    void getUserCoinDetailInfo(String page, CallBackListener<JSONArray> listener, CallBackErrorListener callBackErrorListener);

    void getCoinConfig(String type, CallBackListener<CoinConfig> listener, CallBackErrorListener callBackErrorListener);

    /**
     * Fetches every config at once, where getCoinConfig fetches one by type.
     */
    void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener callBackErrorListener);
}
