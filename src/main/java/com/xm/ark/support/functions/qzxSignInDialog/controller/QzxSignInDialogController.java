/*
 * Sends a sign-in statistics event and reports its progress as WheelEvent posts on the default
 * EventBus. Code 1 is posted before the request starts, 3 with a null payload on success, and 2 on
 * error. A single instance, built from the context passed to the first getIns call, holds the net
 * controller that performs the request.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QzxSignInDialogController {
    private QzxSignInDialogController(Context ctx) {
        ctx.getApplicationContext();
        netController = new QzxSignInNetController(ctx.getApplicationContext());
    }
    private volatile static QzxSignInDialogController instance;
    public static QzxSignInDialogController getIns(Context ctx) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(ctx);
                }
            }
        }
        return instance;
    }
    private QzxSignInNetController netController;

    public void requestQzxStatistics(String eventName, JSONObject extData) {
        // Posted before the request is queued, so subscribers see 1 even when building the request
        // fails and neither 2 nor 3 follows.
        EventBus.getDefault().post(new WheelEvent(1));
        netController.requestStatistics( eventName,  extData,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new WheelEvent(3, null));

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                EventBus.getDefault().post(new WheelEvent(2));

            }
        });
    }
}
