/*
 * Declares the Alipay module contract: subscribing to a commodity, paying with an order string,
 * and requesting login authorization, with the last two reporting back through a callback.
 * EmptyService is a no-op implementation built on BaseModuleService. None of its methods does any
 * work or calls the callbacks it is given, so a caller that waits for a pay or authorization
 * result gets no response from it.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * Description: 支付宝支付相关
 */
@Keep
public interface IAliSdkService extends IModuleService {

    /**
     * 订阅商品
     */
    void subscribe(Context context, String commodityId);

    /**
     * Returns nothing; any outcome has to come through callBack, and an implementation that never
     * calls it leaves the caller without a result.
     */
    void pay(Activity activity, String orderInfo, IAliPayCallBack callBack);

    void callAliLoginAuthorize(Activity activity, boolean isFlag, IAliCallback callBack);

    @Keep
    final class EmptyService extends BaseModuleService implements IAliSdkService {
        /**
         * Public so other classes can read the message; EmptyService itself does not pass it to
         * any callback.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void subscribe(Context context, String commodityId) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void pay(Activity activity, String orderInfo, IAliPayCallBack callBack) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void callAliLoginAuthorize(Activity activity, boolean isFlag, IAliCallback callBack) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
