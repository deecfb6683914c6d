/*
 * A process-wide singleton that runs the sign-in dialog's two server calls and reports them over
 * the default EventBus instead of callbacks. Each public method first posts an event with state 0
 * before the request starts. On success it parses the response with fastjson and posts state 1
 * with the bean, and on a Volley error it posts state 2 without data. Subscribers must be
 * registered on the default EventBus to see any of these.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInShowAdBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZjtxSignInDialogController {

    /**
     * volatile makes double-checked locking see a fully built instance across threads.
     */
    private volatile static ZjtxSignInDialogController instance;

    private final ZjtxSignDialogNetController netController;
    private Context appContext;

    private ZjtxSignInDialogController(Context context) {
        // Keeps the application context, so the first caller's context lives on and later callers'
        // contexts are ignored.
        this.appContext = context.getApplicationContext();
        netController = new ZjtxSignDialogNetController(appContext);
    }

    public static ZjtxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void hasShowCloseAd(int id) {
        // Posted synchronously before the request is queued, so subscribers see the start before
        // any result.
        EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));
        netController.requestWithId(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // A response that fastjson cannot map throws inside the listener, and no state 1
                // event is posted then.
                ZjtxSignInShowAdBean newTask = JSON.parseObject(response.toString(), ZjtxSignInShowAdBean.class);
                EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1, newTask));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError itself is dropped; subscribers get only the state code.
                EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2));
            }
        });
    }

    public void postDouble() {
        // Same start, success and error sequence as hasShowCloseAd, using ZjtxSignInDataEvent.
        EventBus.getDefault().post(new ZjtxSignInDataEvent(0));
        netController.postRequest(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                ZjtxSignInDoubleBean doubleBean = JSON.parseObject(response.toString(), ZjtxSignInDoubleBean.class);
                EventBus.getDefault().post(new ZjtxSignInDataEvent(1, doubleBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ZjtxSignInDataEvent(2));
            }
        });
    }
}
