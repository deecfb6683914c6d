/*
 * Module service entry point for in-app purchase, forwarding every IInnerBuyService call unchanged
 * to one InnerBuyPresenter. @Keep stops code shrinking from removing or renaming the class. init
 * must run first: the presenter is created there, and every other method dereferences it, so an
 * earlier call throws NullPointerException.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {
    /**
     * Null until init; calling init again replaces it, dropping any user id set before.
     */
    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public void init(Application application) {
        // The base class receives the application before the presenter is built from it.
        super.init(application);
        innerBuyPresenter = new InnerBuyPresenter(application);
    }

    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig config, CallBackListener<FunctionInnerBuy.OrderResult> listener, CallBackErrorListener errorListener) {
        // Orders with the top activity and WeChat pay; the presenter holds the rules for ways.
        innerBuyPresenter.orderWithCommodity(config, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void orderWithCommodity(Activity activity, int ways, FunctionInnerBuy.OrderConfig config, CallBackListener<FunctionInnerBuy.OrderResult> listener, CallBackErrorListener errorListener) {
        // ways 0 and 1 select WeChat pay and 2 selects Alipay; other values fail with -1.
        innerBuyPresenter.orderWithCommodity(activity, ways, config, listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig config, CallBackListener<FunctionInnerBuy.OrderResult> listener, CallBackErrorListener errorListener) {
        // Fails with -1 without a request when the presenter's install check fails.
        innerBuyPresenter.subscribeCommodityByAlipay(config, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryOrderStatus(String orderId, CallBackListener<FunctionInnerBuy.OrderStatus> listener, CallBackErrorListener errorListener) {
        // An empty orderId is sent without a body.
        innerBuyPresenter.queryOrderStatus(orderId, listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // A null or empty commodityType sends the list request with no body.
        innerBuyPresenter.queryCommodityList(commodityType, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Same as passing a null commodityType.
        innerBuyPresenter.queryCommodityList(listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Uses the user id last set through setUserId.
        innerBuyPresenter.queryOrderHistoryList(listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void setUserId(String id) {
        // Stored in the presenter and read by the order, subscribe and history requests.
        innerBuyPresenter.setUserId(id);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public String getUserId() {
        // Null until setUserId is called after init.
        String userId = innerBuyPresenter.getUserId();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return userId;
    }
}
