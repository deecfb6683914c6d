/*
 * Stateless success callback that WinningDialogController passes to every wheel double request. On
 * any response it posts WheelEvent(12) on the default EventBus.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import com.android.volley.Response;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public final class WheelEventResponseListener implements Response.Listener {
    /**
     * One shared instance; the private constructor keeps callers from creating others.
     */
    public static final WheelEventResponseListener INSTANCE = new WheelEventResponseListener();

    private WheelEventResponseListener() {
    }

    @Override
    public final void onResponse(Object response) {
        // The cast throws ClassCastException if the delivered response is not a JSONObject.
        JSONObject json = (JSONObject) response;
        EventBus.getDefault().post(new WheelEvent(12));
        for (int i = 0; i < 10; i++) {
        }
    }
}
