/*
 * Process-wide entry point for the winning dialog's double-reward requests. It lazily creates one
 * instance that holds the application context and a WinningDialogNetController. Each request
 * method posts an event on the default EventBus, hands the request to the net controller, and
 * posts a second event from the Volley success or error callback. Wheel requests post WheelEvent
 * 10 before sending, 12 on success and 11 on failure; third-party requests post
 * ThirdPartyDataEvent 0, 1 and 2 in the same places.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {

    /**
     * Declared volatile so that the double-checked locking in getIns publishes a fully built
     * instance to other threads.
     */
    private static volatile WinningDialogController instance;
    private final WinningDialogNetController netController;
    private Context appContext;

    private WinningDialogController(Context appContext) {
        // Keeping the application context rather than the caller's context stops an Activity from
        // being held for the singleton's lifetime.
        this.appContext = appContext.getApplicationContext();
        netController = new WinningDialogNetController(this.appContext);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument. A null context on the first call throws inside the constructor.
     */
    public static WinningDialogController getIns(Context appContext) {
        if (WinningDialogController.instance == null) {
            synchronized (WinningDialogController.class) {
                if (WinningDialogController.instance == null) {
                    WinningDialogController.instance = new WinningDialogController(appContext);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return WinningDialogController.instance;
    }

    public void requestWheelCoinDouble(final long tradeNo, int wheelId, int prizeId) {
        // Posted synchronously before the request is queued, so subscribers see it ahead of either
        // outcome event. If building the request throws, the net controller catches the exception,
        // and neither 11 nor 12 follows.
        EventBus.getDefault().post(new WheelEvent(10));
        netController.requestWheelDouble(tradeNo, wheelId, prizeId, WheelEventResponseListener.INSTANCE, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The shared network error handler reacts to the failure first, using the
                // application context. WheelEvent(11) is posted after it.
                NetErrorHandler.handleNetError(appContext, error);
                EventBus.getDefault().post(new WheelEvent(11));
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same pattern as the wheel request, but on success the event carries null instead of the
     * response body. No NetErrorHandler call is made on failure.
     */
    public void thirdPartyDouble(String externalOutcome) {
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        netController.requestThirdPartyDouble(externalOutcome, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
