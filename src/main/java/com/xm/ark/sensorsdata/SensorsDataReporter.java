/*
 * Sends analytics events and user-profile updates through one upload controller. A single, lazily
 * created instance owns the controller, which is built from the SdkBootstrap application.
 * trackEvent hands off to uploadEvent, profileSet to uploadProfile, and profileSetOnce to
 * uploadPayload. Each call returns as soon as the request is handed off. None of the success or
 * error callbacks reads the response or the error, so callers never learn the outcome of an
 * upload.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.json.JSONObject;

class SensorsDataReporter {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile SensorsDataReporter instance;

    /**
     * Created once in the constructor and shared by all three upload methods.
     */
    private SensorsDataUploadNetController netController;

    /**
     * The SdkBootstrap application must already be available when getInstance first runs, because
     * the controller is built from it here.
     */
    private SensorsDataReporter() {
        netController = new SensorsDataUploadNetController(SdkBootstrap.getApplication());
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static SensorsDataReporter getInstance() {
        if (instance == null) {
            synchronized (SensorsDataReporter.class) {
                if (instance == null) {
                    instance = new SensorsDataReporter();
                }
            }
        }
        // Reads the volatile field once into a local, so the value returned is the one that was
        // checked.
        SensorsDataReporter current = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return current;
    }

    /**
     * 事件上报
     */
    public void trackEvent(String eventName, JSONObject commonPostData) {
        // Hands eventName and the prepared properties to uploadEvent. Nothing is returned or
        // queued here, so a failed upload is not retried.
        netController.uploadEvent(eventName, commonPostData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 更新用户属性信息
     */
    public void profileSet(JSONObject args) {
        // Profile updates use uploadProfile, while profileSetOnce below goes through
        // uploadPayload. The caller picks the upload route by picking the method.
        netController.uploadProfile(args, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                int k = 0;
                while (k < 10) {

                    k++;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends args through uploadPayload, not uploadProfile. As with the other methods, the result
     * is not passed back to the caller.
     */
    public void profileSetOnce(JSONObject args) {
        netController.uploadPayload(args, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        int i = 0;
        while (i < 10) {

            i++;
        }
    }
}
