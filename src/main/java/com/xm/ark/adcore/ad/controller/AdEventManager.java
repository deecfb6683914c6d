/*
 * Single shared instance that forwards tracking events and uploads status strings through one
 * StatsNetController. forwardEvent hands events to the statistics cache via reportEvent.
 * uploadWithStatusEvents wraps the string in JSON and posts it, announcing progress on the default
 * EventBus as ReportEvent 1 before sending, 2 on success and 3 on failure.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReportEvent;

public class AdEventManager {
    private static volatile AdEventManager instance;
    private StatsNetController statsNetController;
    public static final String EVENT_TAG = StringDecoder.decode("");

    public static AdEventManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventManager.class) {
                if (instance == null) {
                    instance = new AdEventManager(context);
                }
            }
        }
        return instance;
    }

    private AdEventManager(Context context) {
        context.getApplicationContext();
        statsNetController = new StatsNetController(context);
    }

    /**
     * 转发埋点事件上报
     */
    public void forwardEvent(String eventName, JSONObject eventJson) {
        statsNetController.reportEvent(eventName, eventJson);
    }

    /**
     * 上报统计数据
     */
    public void uploadWithStatusEvents(String cloudStatusString) {
        // The start event is posted before the JSON is built, so if a JSONException stops the
        // upload, subscribers see 1 with no 2 or 3 after it.
        EventBus.getDefault().post(new ReportEvent(1));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), cloudStatusString);
            statsNetController.postRequest(json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    EventBus.getDefault().post(new ReportEvent(2));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new ReportEvent(3));

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
