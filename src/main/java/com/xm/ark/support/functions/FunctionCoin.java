/*
 * Offers static coin and withdrawal operations that hand each call to the CoinProvider singleton
 * along with the caller's success and error listeners. Two further methods open a withdrawal page
 * or dialog through SdkBootstrap. Every method returns void and keeps no state of its own, so
 * results arrive only through the listeners. The add and subtract paths turn a zero amount into
 * null before delegating.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币相关服务
 */
public class FunctionCoin {

    /**
     * 增加金币
     */
    public static void addCoin(String userId, int coinType, double coinCount
            , CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Delegates to the tagged overload with a null tag, so the zero-to-null rule applies here
        // too.
        addCoin(userId, coinType, coinCount, null, callBackListener, callBackErrorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 生成金币
     */
    public static void generateCoin(String userId, int coinCount, CallBackListener<JSONObject> callBackListener
            , CallBackErrorListener callBackErrorListener) {
        // The count is an int here, unlike the double amounts taken by addCoin and subtractCoin.
        CoinProvider.getInstance().generateCoin(userId, coinCount,
                callBackListener, callBackErrorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取所有提现方式
     */
    public static void getAllWithdrawList(String userId, CallBackListener<JSONArray> callBackListener
            , CallBackErrorListener callBackErrorListener) {
        CoinProvider.getInstance().getAllWithdrawList(userId,
                callBackListener, callBackErrorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取金币配置
     */
    public static void getCoinConfig(String userId, CallBackListener<CoinConfig> callBackListener
            , CallBackErrorListener callBackErrorListener) {
        CoinProvider.getInstance().getCoinConfig(userId, callBackListener,
                callBackErrorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取金币配置列表
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener
            , CallBackErrorListener callBackErrorListener) {
        // The only query that takes no user id.
        CoinProvider.getInstance().getCoinConfigList(callBackListener,
                callBackErrorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 查询用户金币详情
     */
    public static void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> callBackListener
            , CallBackErrorListener callBackErrorListener) {
        CoinProvider.getInstance().getUserCoinDetailInfo(userId,
                callBackListener, callBackErrorListener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 查询用户金币信息
     */
    public static void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> callBackListener
            , CallBackErrorListener callBackErrorListener) {
        CoinProvider.getInstance().getUserCoinInfo(userId, callBackListener,
                callBackErrorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 查询提现配置列表
     */
    public static void getWithdrawList(String userId, CallBackListener<JSONArray> callBackListener
            , CallBackErrorListener callBackErrorListener) {
        // Differs from getAllWithdrawList only in the provider method it calls; both deliver a
        // JSONArray.
        CoinProvider.getInstance().getWithdrawList(userId, callBackListener
                , callBackErrorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 打开提现页面，提供Context
     */
    public static void launchWithDrawActivity(Context context, String userId) {
        // Builds nested JSON for SdkBootstrap.openLaunchPage. The outer object holds a decoded
        // key/value pair and, under another decoded key, an inner object. The inner object carries
        // a URL made of NetSeverUtils.getHost2(), a decoded path and userId, plus the flag true.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject object1 = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // The inner object is inserted before it is filled; org.json stores the reference, so
            // entries added afterwards still appear in toString().
            jsonObject.put(StringDecoder.decode(""), object1);
            // String concatenation turns a null userId into the text null at the end of the URL.
            object1.put(StringDecoder.decode(""),
                    NetSeverUtils.getHost2() +
                            StringDecoder.decode("") + userId);
            object1.put(StringDecoder.decode(""), true);
            SdkBootstrap.openLaunchPage(context, jsonObject.toString());
        } catch (Exception e) {
            // Any failure, whether from building the JSON or from opening the page, is only
            // printed. The caller gets no signal, and nothing opens if the failure happens before
            // openLaunchPage.
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 打开提现弹窗，提供Context
     */
    public static void launchWithDrawDialog(Context context, String userId) {
        // Same JSON shape as launchWithDrawActivity, but the inner object's last entry is the
        // integer 1 instead of the boolean true; errors are likewise only printed.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject object1 = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), object1);
            object1.put(StringDecoder.decode(""), NetSeverUtils.getHost2() +
                    StringDecoder.decode("") + userId);
            object1.put(StringDecoder.decode(""), 1);
            SdkBootstrap.openLaunchPage(context, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * 减少金币
     */
    public static void subtractCoin(String userId, int coinType, double coinCount
            , CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        // A zero amount is sent as null and any other value as the boxed double. For example, 0.0
        // and -0.0 both pass null, while 2.5 passes 2.5. Negative amounts go through unchanged.
        if (coinCount == 0) {
            CoinProvider.getInstance().subtractCoin(userId, coinType, null, callBackListener,
                    callBackErrorListener);
        } else {
            CoinProvider.getInstance().subtractCoin(userId, coinType, coinCount, callBackListener,
                    callBackErrorListener);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 指定提现id提现
     */
    public static void withdrawApplyWithdrawId(String userId, String withdrawId
            , CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Withdraws against a given withdrawal id without a type; the overload at the end of the
        // class adds an int type.
        CoinProvider.getInstance().withdrawApplyWithdrawId(userId, withdrawId,
                callBackListener, callBackErrorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Full add path: the same zero-to-null rule as subtractCoin, with tagId passed through
     * unchanged. The tag is null when the call comes from the shorter overload.
     */
    public static void addCoin(String userId, int coinType, double coinCount, String tagId
            , CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        if (coinCount == 0) {
            CoinProvider.getInstance().addCoin(userId, coinType, null, tagId, callBackListener,
                    callBackErrorListener);
        } else {
            CoinProvider.getInstance().addCoin(userId, coinType, coinCount, tagId, callBackListener,
                    callBackErrorListener);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Same as the untyped withdrawApplyWithdrawId, but also forwards a type value to the provider.
     */
    public static void withdrawApplyWithdrawId(int type, String userId, String withdrawId
            , CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener) {
        CoinProvider.getInstance().withdrawApplyWithdrawId(type, userId, withdrawId,
                callBackListener, callBackErrorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


}
