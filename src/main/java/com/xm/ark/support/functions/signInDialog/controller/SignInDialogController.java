/*
 * Singleton that runs the sign-in network calls and reports their progress on the default
 * EventBus. Each public method starts one SignDialogNetController request, parses the JSON
 * response into a bean with fastjson, and posts an event whose first argument is a state code. The
 * close-ad and double flows post 0 before the request, then 1 with the bean on success or 2 on
 * error. The three-times award flow posts nothing first and uses 2 with the bean for a non-zero
 * award and 3 otherwise.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SignInDialogController {

    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an Activity alive.
     */
    private Context appContext;

    private final SignDialogNetController netController;

    private SignInDialogController(final Context appContext) {
        this.appContext = appContext.getApplicationContext();
        this.netController = new SignDialogNetController(this.appContext);
    }

    /**
     * volatile makes the double-checked locking in getIns hand other threads a fully built
     * instance.
     */
    private volatile static SignInDialogController instance;

    /**
     * Creates the instance on the first call only; later calls ignore their context, so the first
     * caller's context decides the application context used.
     */
    public static SignInDialogController getIns(
            final Context context
    ) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }
        final SignInDialogController localRef = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return localRef;
    }

    public void hasShowCloseAd(final int kCoinCount) {
        // Code 0 is posted before the request is issued, ahead of either result event.
        EventBus.getDefault().post(
                new SignInShowAdEvent(0));
        netController.fetchShowCloseAd(kCoinCount, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                // If fastjson throws while parsing here, the exception leaves the listener instead
                // of becoming a code 2 event.
                final SignInShowAdBean bean =
                        JSON.parseObject(response.toString(), SignInShowAdBean.class);
                EventBus.getDefault().post(
                        new SignInShowAdEvent(
                                1,
                                bean
                        ));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                EventBus.getDefault().post(
                        new SignInShowAdEvent(
                                2
                        ));
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same 0, then 1 or 2 pattern as hasShowCloseAd, but it uses SignInDataEvent and the award
     * POST and parses into SignInDoubleBean.
     */
    public void postDouble() {
        EventBus.getDefault().post(new SignInDataEvent(0));
        netController.postSignInAward(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                final SignInDoubleBean bean =
                        JSON.parseObject(response.toString(), SignInDoubleBean.class);
                EventBus.getDefault().post(new SignInDataEvent(1, bean));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                EventBus.getDefault().post(new SignInDataEvent(2));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void postJddSignInThreeTimesAward() {
        // This flow calls postSignInInfo, not postSignInAward, and sends no starting event.
        netController.postSignInInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                final SignInJddAwardBean jddAwardBean =
                        JSON.parseObject(response.toString(), SignInJddAwardBean.class);
                // A null bean or zero coins counts as no award. For example, coinCount 0 posts
                // code 3, while coinCount 50 posts code 2 with the bean.
                if (jddAwardBean == null || jddAwardBean.getCoinCount() == 0) {
                    EventBus.getDefault().post(new SignInJddDataEvent(3));
                } else {
                    EventBus.getDefault().post(new SignInJddDataEvent(2, jddAwardBean));
                }
                for (int i = 0; i < 10; i++) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // Network errors share code 3 with the no-award case, so subscribers cannot tell
                // the two apart by code.
                EventBus.getDefault().post(new SignInJddDataEvent(3));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
