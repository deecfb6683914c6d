/*
 * Shared singleton error listener that turns any Volley failure into a UserEvent of type 23 on the
 * default EventBus, discarding the error's details.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 默认的错误监听器
 */
public final class EventErrorListener implements Response.ErrorListener {

    public static final EventErrorListener INSTANCE = new EventErrorListener();

    private EventErrorListener() {}

    @Override
    public final void onErrorResponse(VolleyError error) {
        // UserController.bindAccount uses this, so its subscribers see type 23 where a success
        // would post type 22.
        EventBus.getDefault().post(new UserEvent(23));
    }
}
