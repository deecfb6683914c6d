/*
 * Process-wide singleton that sends the plain withdraw request and reports its progress.
 * withdraw() posts a start event on the default EventBus, then either a success event carrying the
 * parsed WithdrawBean or, after the shared network error handler runs, a failure event; a
 * non-empty server message is also shown as a toast.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WithdrawController {

    /**
     * volatile so the double-checked creation in getIns publishes a fully built instance to other
     * threads.
     */
    private volatile static WithdrawController instance;
    private WithdrawNetController netController;
    private Context appContext;

    private WithdrawController(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // activity.
        appContext = context.getApplicationContext();
        netController = new WithdrawNetController(context.getApplicationContext());

    }

    public static WithdrawController getIns(Context context) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    // The context passed by the first caller is used; later calls ignore their
                    // argument.
                    instance = new WithdrawController(context);
                }
            }
        }
        return instance;
    }

    public void withdraw() {
        String userIdentify = SdkBootstrap.getUserIdentify();
        // 1: 开始, 2: 成功, 3: 失败
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.withDraw(userIdentify, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                // The response is reparsed with fastjson into WithdrawBean, and the success event
                // is posted before any toast appears.
                WithdrawBean withdrawBean = JSON.parseObject(response.toString(), WithdrawBean.class);
                EventBus.getDefault().post(new WithdrawEvent(2, withdrawBean));
                if (!TextUtils.isEmpty(withdrawBean.getMsg())) {
                    ToastUtils.makeText(appContext, withdrawBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                NetErrorHandler.handleNetError(appContext, error);
                EventBus.getDefault().post(new WithdrawEvent(3));

            }
        });
    }
}
