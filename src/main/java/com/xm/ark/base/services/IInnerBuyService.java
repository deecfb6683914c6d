/*
 * Joins the module-service base type with FunctionInnerBuy, which supplies the in-app purchase
 * operations implemented here: querying commodities, placing and subscribing orders, querying
 * order status and history, and getting or setting a user id. The interface itself adds only TAG.
 * EmptyService implements every operation as a no-op. No CallBackListener or CallBackErrorListener
 * is ever called, and getUserId returns null. Asynchronous callers therefore receive neither data
 * nor an error from it.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public interface IInnerBuyService extends IModuleService, FunctionInnerBuy {

    /**
     * Interface fields are implicitly public static final, so this value is decoded once, when the
     * interface is initialized, and shared by all implementations.
     */
    String TAG = StringDecoder.decode("");

    final class EmptyService extends BaseModuleService implements IInnerBuyService {
        private static final String ERROR_MSG = StringDecoder.decode("");

        /**
         * The decoded strings are not stored, so constructing the object leaves no state beyond
         * what BaseModuleService sets up.
         */
        public EmptyService() {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        @Override
        public void queryCommodityList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
            StringDecoder.decode("");
            for (int m = 0; m < 10; m++) ;
        }

        @Override
        public void queryCommodityList(String sceneCode, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public String getUserId() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        @Override
        public void setUserId(String userId) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void orderWithCommodity(Activity activity, int mode, OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener,
                                       CallBackErrorListener callBackErrorListener) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> callBackListener, CallBackErrorListener callBackErrorListener) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
