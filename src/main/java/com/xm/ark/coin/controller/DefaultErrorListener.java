/*
 * Volley error listener shared through the single INSTANCE. It ignores the error's content and
 * only posts a UserEvent with code 3 on the default EventBus.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 默认的出错监听器，无回调，仅发送事件
 */
public final class DefaultErrorListener implements Response.ErrorListener {

    public static final DefaultErrorListener INSTANCE  = new DefaultErrorListener();

    /**
     * Private so that INSTANCE is the only object of this class.
     */
    private DefaultErrorListener() {

    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        EventBus.getDefault().post(new UserEvent(3));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
