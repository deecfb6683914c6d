/*
 * Builds and sends withdraw POST requests against the commerce host through a builder-style chain,
 * one chain per request. A caller first calls newRequest, which creates a fresh request builder
 * and an empty JSON parameter object. The param, success and fail methods then fill those two
 * objects, and withdraw, withdrawTasks or customizeWithdrawApply send them. Sending fires the
 * request and clears both objects, so each further request needs another newRequest call or
 * checkNotNull throws. Volley callbacks are forwarded to the stored ResultListener fields, and
 * failures are wrapped in WithdrawError.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOutsideController extends BaseNetController implements IWithdraw {
    /**
     * Both are set together by newRequest_2 and cleared together by sendRequest, so a non-null
     * requestBuilder implies a non-null requestParams.
     */
    private NetRequest.NetRequestBuilder requestBuilder;
    private JSONObject requestParams;

    /**
     * The Volley callbacks read these fields when the response arrives, not when success or fail
     * was called. Replacing a listener on this controller therefore also redirects any request
     * still in flight.
     */
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> failListener;

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    @Override
    protected String getNewUrl(String subNetPath) {
        // The URL is made from the commerce host, the value of getFunName and the given sub path,
        // in that order.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), subNetPath);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }


    public WithdrawOutsideController(Context context) {
        super(context);
    }

    @Override
    public IWithdraw newRequest() {
        WithdrawOutsideController controller = newRequest_2();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return controller;
    }

    /**
     * Replaces any builder and parameters left from a chain that was never sent, so nothing from
     * that chain carries into the new request.
     */
    public WithdrawOutsideController newRequest_2() {
        requestBuilder = requestBuilder();
        requestParams = new JSONObject();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this;
    }

    /**
     * Throws NullPointerException through checkNotNull if newRequest has not been called since the
     * last send. A repeated key overwrites its earlier value.
     */
    public WithdrawOutsideController param(String key, Object value) {
        checkNotNull(requestParams);
        try {
            requestParams.put(key, value);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this;
    }

    @Override
    public IWithdraw success(ResultListener listener) {
        WithdrawOutsideController controller = success_2(listener);
        for (int i = 0; i < 10; i++) {}
        return controller;
    }

    public WithdrawOutsideController success_2(ResultListener<JSONObject> listener) {
        // A null listener is returned from before the builder check. Passing null therefore never
        // throws, even without newRequest, and any listener already stored stays in place.
        if (listener == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
        checkNotNull(requestBuilder);
        this.successListener = listener;
        requestBuilder.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (successListener != null) {
                    successListener.onResult(response);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    @Override
    public IWithdraw fail(ResultListener listener) {
        WithdrawOutsideController controller = fail_2(listener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return controller;
    }

    public WithdrawOutsideController fail_2(ResultListener<WithdrawError> listener) {
        if (listener == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }
        checkNotNull(requestBuilder);
        this.failListener = listener;
        requestBuilder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (failListener != null) {
                    // Every Volley failure becomes code 11 with the Volley message, which may be
                    // null when the error carries none.
                    failListener.onResult(new WithdrawError(11, error.getMessage()));
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this;
    }

    @Override
    public void withdraw() {
        checkNotNull(requestBuilder);
        sendRequest(getNewUrl(StringDecoder.decode("")));
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(requestBuilder);
        sendRequest(getNewUrl(StringDecoder.decode("")));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Passes a null platform, which TextUtils.isEmpty treats as empty, so the platform field is
     * left out of the encrypted payload.
     */
    @Override
    public void customizeWithdrawApply(int withDrawType, double money, int coin) {
        customizeWithdrawApply(null, withDrawType, money, coin);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The amounts are not sent as plain params. Type, money, coin and the optional platform are
     * packed into one JSON object, AES-encrypted as a string and stored under a single key beside
     * any params added earlier. For example, withDrawType 1, money 0.3 and coin 3000 become one
     * JSON text, and its cipher text is the only value this method adds.
     */
    @Override
    public void customizeWithdrawApply(String withDrawPlatform, int withDrawType, double money, int coin) {
        checkNotNull(requestBuilder);
        String url = getNewUrl(StringDecoder.decode(""));
        try {
            JSONObject requestData = new JSONObject();
            requestData.put(StringDecoder.decode(""), withDrawType);
            requestData.put(StringDecoder.decode(""), money);
            requestData.put(StringDecoder.decode(""), coin);
            if (!TextUtils.isEmpty(withDrawPlatform)) {
                requestData.put(StringDecoder.decode(""), withDrawPlatform);
            }
            String result = AESUtils.encrypt(requestData.toString());
            requestParams.put(StringDecoder.decode(""), result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(url);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The builder is built and fired before both fields are cleared. After this call the
     * controller holds no builder until newRequest is called again.
     */
    private void sendRequest(String url) {
        requestBuilder
                .Method(Request.Method.POST)
                .Url(url)
                .Json(requestParams)
                .build().request();
        this.requestBuilder = null;
        this.requestParams = null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Throws NullPointerException when its argument is null. It enforces that newRequest came
     * before param, before a non-null success or fail listener, and before any send.
     */
    private void checkNotNull(@Nullable Object object) {
        if (object == null) {
            NullPointerException exception = new NullPointerException(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw exception;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
