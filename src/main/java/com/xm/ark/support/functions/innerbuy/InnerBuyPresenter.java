/*
 * Implements the in-app purchase functions on top of InnerBuyModel, turning the model's raw JSON
 * and Volley callbacks into CallBackListener results or CommonResp errors on the
 * CallBackErrorListener. Ordering and subscribing read an order id and an AES-encrypted payment
 * string from the server response, decrypt it, and hand it to the WeChat or Alipay service
 * obtained from ModuleService. For orders, success is reported only when the payment service calls
 * paySuccess; for subscriptions, it is reported right after the hand-off. The user id from
 * setUserId is shared state read when the order, subscribe and history requests are built, so it
 * must be set beforehand to be sent.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyPresenter implements FunctionInnerBuy {

    /**
     * userId stays null until setUserId is called; while it is null or empty, the model leaves the
     * user field out of request bodies.
     */
    private Application application;
    private InnerBuyModel model;
    private String userId;

    public InnerBuyPresenter(Application context) {
        application = context;
        // One model per presenter, built on the Application context.
        model = new InnerBuyModel(context);
    }

    @Override
    public void orderWithCommodity(OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
        // Convenience overload: uses the current top activity from ActivityUtils and way 1, WeChat
        // pay; the activity is used only on the Alipay path.
        this.orderWithCommodity(ActivityUtils.getTopActivity(), 1, config, listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void orderWithCommodity(Activity activity, int ways, OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
        // Only ways 0, 1 and 2 are accepted; any other value fails at once with code -1 and no
        // request is made. For example, ways 3 reaches the else branch.
        if (0 == ways || 1 == ways || 2 == ways) {
            // 1: WeChat Pay, 2: Alipay; 0 falls back to WeChat Pay
            if (0 == ways) {
                ways = 1;
            }
            // A copy is needed because ways is reassigned above and the anonymous listener may
            // capture only an effectively final local.
            int finalWays = ways;
            // config must be non-null; the resolved way is both the payType sent to the server and
            // the channel chosen below.
            model.orderWithCommodity(userId, config.getCommodityID(), config.getCommodityNum(), ways, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A null response is reported as error -1, and no payment is started.
                    if (response == null) {
                        errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    // optString yields an empty string for a missing key, so absent fields carry
                    // on as empty strings rather than null.
                    String orderId = response.optString(StringDecoder.decode(""));
                    String info = response.optString(StringDecoder.decode(""));
                    try {
                        // The try covers decryption and both pay hand-offs, so any exception from
                        // them is reported through the catch as -1.
                        String originInfo = AESUtils.decrypt(info);

                        if (finalWays == 1) {
                            // WeChat pay gets the Application, while the Alipay path uses the
                            // caller's Activity.
                            ModuleService.getService(IWeChatService.class).pay(application, originInfo, new IWXPayCallBack() {
                                @Override
                                public void payFail(int errorCode, String errorMessage) {
                                    // The service's own error code and message are passed through
                                    // unchanged.
                                    errorListener.onError(new CommonResp(errorCode, errorMessage));
                                    for (int i = 0; i < 10; i++) {
                                    }
                                }

                                @Override
                                public void paySuccess() {
                                    // The result carries only the order id taken from the server
                                    // response; the decrypted payment string is not exposed.
                                    OrderResult orderResult = new OrderResult();
                                    orderResult.setOrderId(orderId);
                                    listener.onSuccess(orderResult);
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                }
                            });
                        } else if (finalWays == 2) {
                            // The Alipay callbacks mirror the WeChat ones: a failure passes its
                            // code through, and success returns the order id.
                            ModuleService.getService(IAliSdkService.class).pay(activity, originInfo, new IAliPayCallBack() {
                                @Override
                                public void payFail(int errorCode, String errorMessage) {
                                    errorListener.onError(new CommonResp(errorCode, errorMessage));
                                    if (Math.floorDiv(12, 10) < 0) {
                                        System.out.println("no, I am going to eat launch");
                                    }
                                }

                                @Override
                                public void paySuccess() {

                                    OrderResult orderResult = new OrderResult();
                                    orderResult.setOrderId(orderId);
                                    listener.onSuccess(orderResult);
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }, new OrderErrorListener(errorListener));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            for (int i = 0; i < 10; i++) {
            }
        }
    }

    @Override
    public void subscribeCommodityByAlipay(OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
        // Subscribing first requires AppUtils to report the decoded app as installed; otherwise it
        // fails with -1 before any request is made.
        if (!AppUtils.isAppInstall(application, StringDecoder.decode(""))) {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // This call sends payType 2.
        model.subscribeWithCommodity(userId, config.getCommodityID(), 2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                String info = response.optString(StringDecoder.decode(""));
                String orderId = response.optString(StringDecoder.decode(""));
                try {
                    String originInfo = AESUtils.decrypt(info);
                    // Success is reported right after subscribe returns, without any payment
                    // result; subscribe gets the SdkBootstrap application, not this presenter's.
                    ModuleService.getService(IAliSdkService.class).subscribe(SdkBootstrap.getApplication(), originInfo);
                    OrderResult orderResult = new OrderResult();
                    orderResult.setOrderId(orderId);
                    listener.onSuccess(orderResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new SubscribeErrorListener(errorListener));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void queryOrderStatus(String orderId, final CallBackListener<OrderStatus> listener, final CallBackErrorListener errorListener) {
        model.queryOrderStatus(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // fastjson maps the whole response onto OrderStatus; a null result is reported as
                // error -1.
                OrderStatus order = JSON.parseObject(response.toString(), OrderStatus.class);
                if (order != null) {
                    listener.onSuccess(order);
                } else {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Inline form of the error adapters used elsewhere: the Volley error becomes a
                // CommonResp.
                errorListener.onError(CommonResp.dealByVolleyError(error));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void queryCommodityList(String commodityType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // commodityType may be null or empty, in which case the model sends no body;
        // ArrayResponseListener and ErrorResponseListener adapt the two callbacks.
        model.queryCommodityList(commodityType, new ArrayResponseListener(listener, errorListener), new ErrorResponseListener(errorListener));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // A null type makes the model send the list request without a body.
        this.queryCommodityList(null, listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Sends the current userId, if any; failures go through HistoryErrorListener.
        model.queryOrderHistoryList(userId, new LoggingArrayResponseListener(listener, errorListener), new HistoryErrorListener(errorListener));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setUserId(String id) {
        // No check is made; a null or empty id stops the user field from being sent by later
        // requests, while requests already built keep the old value.
        this.userId = id;
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public String getUserId() {
        String id = userId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns the last value set, or null if none was set.
        return id;
    }
}
