/*
 * Runs an Alipay payment off the UI thread and returns the result on the main thread.
 * AliSdkService.pay builds this task with the activity, order string and callback, then submits it
 * to a cached executor. run calls PayTask.payV2, which blocks until the payment flow returns, then
 * posts a PayResultTask to the UI thread to turn the result map into callback calls. If a class
 * looked up by name is missing, payV2 is skipped and payFail with code 501 is reported instead.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.os.Build;

import com.alipay.sdk.app.PayTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;

public final class AliPayTask implements Runnable {

    public AliPayTask(AliSdkService service, Activity activity, String orderInfo, IAliPayCallBack callback) {
        this.service = service;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AliSdkService service = this.service;
        Activity activity = this.activity;
        String orderInfo = this.orderInfo;
        IAliPayCallBack callback = this.callback;
        try {
            Class.forName(StringDecoder.decode(""));
            // 向支付宝发送交易信息
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // 在主线程处理支付宝返回数据
            ThreadUtils.runInUIThread(new PayResultTask(service, result, callback));
        } catch (ClassNotFoundException e) {
            // Unlike a completed payment, this failure is reported directly on the worker thread
            // rather than posted to the UI thread.
            callback.payFail(501, StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public final AliSdkService service;
    public final Activity activity;
    public final String orderInfo;
    public final IAliPayCallBack callback;
}
