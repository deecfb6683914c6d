/*
 * Sends the in-app purchase backend's POST requests: commodity list, order history, order status,
 * placing an order and subscribing. Each public method resolves its endpoint with the inherited
 * getUrl and builds a JSON body from its arguments. It then builds a SecurityNetRequest carrying
 * the URL, the body and both Volley listeners, and starts it. Results return only through those
 * listeners, which InnerBuyPresenter supplies. getHost and getFunName fill in the base
 * controller's host and function name, and the endpoint paths are static values decoded once when
 * the class loads.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

    /**
     * Endpoint paths, each passed to getUrl by exactly one request method.
     */
    private static final String commodityListUrl;
    private static final String orderUrl;
    private static final String orderStatusUrl;
    private static final String orderHistoryUrl;
    private static final String subscribeUrl;

    static {
        commodityListUrl = StringDecoder.decode("");
        orderUrl = StringDecoder.decode("");
        orderStatusUrl = StringDecoder.decode("");
        orderHistoryUrl = StringDecoder.decode("");
        subscribeUrl = StringDecoder.decode("");
    }

    /**
     * Protected, so it is created from this package (InnerBuyPresenter) or by subclasses; the base
     * class holds the context, and every request reads it back as mContext.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }

    @Override
    protected String getHost() {
        // Host hook for the base controller, taken from the commerce host in NetSeverUtils.
        String host = NetSeverUtils.getHostCommerceNew();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    @Override
    protected String getFunName() {
        // Function-name hook for the base controller, a constant decoded on each call.
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    /**
     * QueryCommodityList
     */
    public void queryCommodityList(String commodityType,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(commodityListUrl);
        // The body stays null when commodityType is null or empty, so the request goes out with no
        // JSON; the presenter's overload without a type relies on this.
        JSONObject json = null;
        if (!TextUtils.isEmpty(commodityType)) {
            json = new JSONObject();
            try {
                // A JSONException is ignored, so the request is still sent with the body as it
                // stands.
                json.put(StringDecoder.decode(""), commodityType);
            } catch (JSONException e) {
            }
        }
        // The builder's result is cast to SecurityNetRequest; nothing is returned to the caller,
        // and success or failure come back only through the two listeners.
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * QueryOrderHistoryList
     */
    public void queryOrderHistoryList(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(orderHistoryUrl);
        // Here the body is always created, so a missing userId sends an empty object rather than
        // no body.
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                json.put(StringDecoder.decode(""), userId);
            }
        } catch (JSONException e) {
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * QueryOrderStatus
     */
    public void queryOrderStatus(String orderId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(orderStatusUrl);
        // As with the commodity list, an empty orderId leaves the body null.
        JSONObject json = null;
        if (!TextUtils.isEmpty(orderId)) {
            json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), orderId);
            } catch (JSONException e) {
            }
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        for (int i = 0; i < 10; i++) {
        }
    }


    /**
     * Order
     */
    public void orderWithCommodity(String userId, String commodityId, int payCount, int payType,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(orderUrl);
        // userId is optional, while commodityId, payCount and payType are always put; org.json
        // drops a key whose value is null, so a null commodityId is simply absent.
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                json.put(StringDecoder.decode(""), userId);
            }
            json.put(StringDecoder.decode(""), commodityId);
            json.put(StringDecoder.decode(""), payCount);
            // payType is 1 or 2 when this is called from InnerBuyPresenter, which maps way 0 to 1.
            json.put(StringDecoder.decode(""), payType);
        } catch (JSONException e) {
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        for (int i = 0; i < 10; i++) {
        }
    }


    /**
     * Subscribe
     */
    public void subscribeWithCommodity(String userId, String commodityId, int payType,
                                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(subscribeUrl);
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                json.put(StringDecoder.decode(""), userId);
            }
            // Subscriptions carry no count; commodityId and payType are put as in ordering.
            json.put(StringDecoder.decode(""), commodityId);
            json.put(StringDecoder.decode(""), payType);
            // A fourth field is fixed at 1 for every subscription request.
            json.put(StringDecoder.decode(""), 1);
        } catch (JSONException e) {
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
