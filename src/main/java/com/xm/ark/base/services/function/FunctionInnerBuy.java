package com.xm.ark.base.services.function;

import android.app.Activity;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

import lombok.Data;

/**
 * 内购API
 */
public interface FunctionInnerBuy {
    /**
     * 设置用户ID
     * @param uid 用户ID
     */
    @Keep
    void setUserId(final String uid);

    /**
     * 获取当前配置的用户ID
     * @return {@link String} User ID
     */
    String getUserId();

    /**
     * 获取商品列表
     *
     * @param onCallBackListener 获取商品列表的回调
     * @param errorListener 获取商品列表发生错误时的回调
     */
    @Keep
    void queryCommodityList(final CallBackListener<JSONArray> onCallBackListener,
                                            final CallBackErrorListener errorListener);

    /**
     * 获取指定类型的商品列表
     *
     * @param type 商品类型
     * @param onCallBackListener 获取商品列表的回调
     * @param errorListener 获取商品列表发生错误时的回调
     */
    @Keep
    void queryCommodityList(@CommodityType final String type,
                                            final CallBackListener<JSONArray> onCallBackListener,
                                            final CallBackErrorListener errorListener);


    /**
     * 通过商品ID购买商品
     *
     * @param orderConfig 需要购买的商品
     * @param onCallBackListener 下单完成后的回调
     * @param errorListener 下单发生错误时的回调。
     */
    @Keep
    void orderWithCommodity(final OrderConfig orderConfig,
                                            final CallBackListener<OrderResult> onCallBackListener,
                                            final CallBackErrorListener errorListener);

    /**
     * 通过商品ID购买商品（可控制支付方式）
     *
     * @param activity 当前页面
     * @param payMode 支付方式，取值见{@link PayMode}
     * @param orderConfig 需要购买的商品
     * @param onCallBackListener 下单完成后的回调
     * @param errorListener 下单发生错误时的回调。
     */
    @Keep
    void orderWithCommodity(final Activity activity,
                                            int payMode,
                                            final OrderConfig orderConfig,
                                            final CallBackListener<OrderResult> onCallBackListener,
                                            final CallBackErrorListener errorListener);

    /**
     * 通过支付宝购买订阅商品
     *
     * @param orderConfig 需要购买的商品
     * @param onCallBackListener 下单完成后的回调
     * @param errorListener 下单发生错误时的回调。
     */
    @Keep
    void subscribeCommodityByAlipay(final OrderConfig orderConfig,
                                                    final CallBackListener<OrderResult> onCallBackListener,
                                                    final CallBackErrorListener errorListener);

    /**
     * 查询订单状态
     *
     * @param orderID 订单ID
     * @param onCallBackListener 获取到订单状态的回调
     * @param errorListener 获取发生错误时的回调
     */
    @Keep
    void queryOrderStatus(final String orderID,
                                          final CallBackListener<OrderStatus> onCallBackListener,
                                          final CallBackErrorListener errorListener);

    /**
     * 查询历史订单列表
     *
     * @param onCallBackListener 获取到历史订单的回调
     * @param errorListener 获取发生错误时的回调
     */
    void queryOrderHistoryList(final CallBackListener<JSONArray> onCallBackListener,
                               final CallBackErrorListener errorListener);



    /*****************************************  以下为API使用的相关类 *******************************************************/

    /* Java中要用@interface才能定义一个注解 */
    @Keep
    @interface CommodityType {
        String TYPE_COMSUMABLE = StringDecoder.decode("");
        String TYPE_NO_COMSUMABLE = StringDecoder.decode("");
        String TYPE_AUTO_RENEWAL = StringDecoder.decode("");
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode("");
    }


    @IntDef({PayMode.BOTH, PayMode.WECHAT, PayMode.ALIPAY})
    @Keep
    @interface PayMode {
        int BOTH    = 0;
        int WECHAT  = 1;
        int ALIPAY  = 2;
    }

    @Keep
    @Data
    class OrderConfig {
        @Keep
        private String commodityID; // 商品ID
        @Keep
        private int    commodityNum; // 商品的购买数量
    }

    @Keep
    @Data
    class OrderResult {
        private String orderId;
    }

    @Keep
    @Data
    class OrderStatus {
        @Keep
        private int status;
        @Keep
        private String desc;
    }
}
