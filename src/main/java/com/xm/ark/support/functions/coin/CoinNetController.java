/*
 * Client for the coin service: it reads coin configuration and user balances, and adds, subtracts
 * or generates coins through JSON POST requests. Both addCoin overloads and subtractCoin put their
 * fields and a fresh nonce from nextNonce into an inner JSONObject. They encrypt its string form
 * with AESUtils, send only the ciphertext under one key, and route the request through
 * SecurityNetRequest. getUserCoinInfo also uses SecurityNetRequest but sends its field as plain
 * JSON; the other reads and generateCoin use the plain requestBuilder. Every method catches and
 * prints exceptions, so a failure before sending reaches neither listener.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {
    /**
     * Running nonce, seeded in the constructor and advanced by nextNonce on each balance-changing
     * request; it is the only mutable state here.
     */
    private long nonce;

    protected CoinNetController(Context context) {
        super(context);
        // Seeds from wall-clock milliseconds plus a random UUID's int hash, which may be negative,
        // so separate instances start from different values. For example, 1000 ms plus a hash of
        // -200 gives 800.
        this.nonce = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    /**
     * Adds the current System.nanoTime() to the previous nonce and stores the sum. For example,
     * nonce 5000 with nanoTime 300 gives 5300, and a later nanoTime of 450 then gives 5750. Long
     * addition wraps silently if the sum passes Long.MAX_VALUE.
     */
    private long nextNonce() {
        long next = this.nonce + System.nanoTime();
        this.nonce = next;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return next;
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return funName;
    }

    /**
     * configKey is the only body field, sent as plain JSON through requestBuilder.
     */
    public void getCoinConfig(String configKey, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put(StringDecoder.decode(""), configKey);

            requestBuilder()
                    .Url(url)
                    .Json(jsonRequest)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST).build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Posts an empty JSON object, so the endpoint alone decides what is returned.
     */
    public void getCoinConfigList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonRequest = new JSONObject();

            requestBuilder()
                    .Url(url)
                    .Json(jsonRequest)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST).build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Goes through SecurityNetRequest with mContext, unlike the detail query below, but the body
     * still carries userId as plain JSON.
     */
    public void getUserCoinInfo(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put(StringDecoder.decode(""), userId);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonRequest)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST).build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void getUserCoinDetailInfo(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(jsonRequest)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST).build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Sends coinAmount, money rounded by roundHalfUpCoin and written as a string, the source name
     * and a new nonce. When money is null its key is left out of the payload instead of being sent
     * as null.
     */
    public void addCoin(String sourceEname, int coinAmount, Double money,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject jsonRequest = new JSONObject();
            JSONObject jsonParam = new JSONObject();

            jsonParam.put(StringDecoder.decode(""), coinAmount);
            if (money != null) {
                jsonParam.put(StringDecoder.decode(""), roundHalfUpCoin(money).toString());
            }
            jsonParam.put(StringDecoder.decode(""), sourceEname);

            jsonParam.put(StringDecoder.decode(""), nextNonce());

            StringDecoder.decode("");
            StringDecoder.decode("");
            jsonParam.toString();

            // The whole inner object, nonce included, is encrypted as its JSON string, so the
            // outer body carries a single field holding the ciphertext.
            String privateKey = AESUtils.encrypt(jsonParam.toString());
            jsonRequest.put(StringDecoder.decode(""), privateKey);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonRequest)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST).build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Extended addCoin that also sends orderId, an optional rate as a double, and the third-party
     * and add-coin type fields. Null Double arguments are skipped. Null String arguments go
     * through JSONObject.put, which removes the key instead of storing a null.
     */
    public void addCoin(String sourceEname, int coinAmount, Double money, String orderId,
                 Double rate, String thirdSource, String thirdSceneName,
                 String addCoinType, String addCoinTypeDesc, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject jsonRequest = new JSONObject();
            JSONObject jsonParam = new JSONObject();

            jsonParam.put(StringDecoder.decode(""), coinAmount);
            if (money != null) {
                jsonParam.put(StringDecoder.decode(""), roundHalfUpCoin(money).toString());
            }

            jsonParam.put(StringDecoder.decode(""), orderId);

            if (rate != null) {
                jsonParam.put(StringDecoder.decode(""), rate.doubleValue());
            }

            jsonParam.put(StringDecoder.decode(""), addCoinType);
            jsonParam.put(StringDecoder.decode(""), thirdSource);
            jsonParam.put(StringDecoder.decode(""), addCoinTypeDesc);
            jsonParam.put(StringDecoder.decode(""), thirdSceneName);
            jsonParam.put(StringDecoder.decode(""), sourceEname);

            jsonParam.put(StringDecoder.decode(""), nextNonce());

            StringDecoder.decode("");
            StringDecoder.decode("");
            jsonParam.toString();

            String privateKey = AESUtils.encrypt(jsonParam.toString());
            jsonRequest.put(StringDecoder.decode(""), privateKey);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonRequest)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST).build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Builds the same encrypted payload shape as the three-argument addCoin but sends it to its
     * own endpoint. coinAmount is sent exactly as given, with no change of sign.
     */
    public void subtractCoin(String sourceEname, int coinAmount, Double money,
                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonRequest = new JSONObject();

            JSONObject jsonParam = new JSONObject();
            jsonParam.put(StringDecoder.decode(""), coinAmount);
            if (money != null) {
                jsonParam.put(StringDecoder.decode(""), roundHalfUpCoin(money).toString());
            }
            jsonParam.put(StringDecoder.decode(""), sourceEname);

            jsonParam.put(StringDecoder.decode(""), nextNonce());

            String privateKey = AESUtils.encrypt(jsonParam.toString());
            jsonRequest.put(StringDecoder.decode(""), privateKey);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonRequest)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST).build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * @param sourceEname        生成来源
     * @param generateCoinNumber 生成任务次数
     */
    public void generateCoin(String sourceEname, int generateCoinNumber,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // generateCoinNumber and sourceEname go out as plain JSON through requestBuilder, with no
        // nonce and no encryption.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put(StringDecoder.decode(""), generateCoinNumber);
            jsonRequest.put(StringDecoder.decode(""), sourceEname);

            requestBuilder()
                    .Url(url)
                    .Json(jsonRequest)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST).build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * setScale(3, 4) uses BigDecimal.ROUND_HALF_UP (mode 4) and keeps three decimals, so 2.0625
     * becomes 2.063 and 0.125 stays 0.125. new BigDecimal(double) takes the exact binary value of
     * the double. NaN or an infinite value throws NumberFormatException.
     */
    public BigDecimal roundHalfUpCoin(double price) {
        BigDecimal rounded = (new BigDecimal(price)).setScale(3, 4);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return rounded;
    }
}
