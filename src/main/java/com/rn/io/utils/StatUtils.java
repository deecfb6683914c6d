/*
 * All three public reporters go through send. It builds one JSON object with the value under
 * "value" or "flag", an optional "extra" and a "duration" in milliseconds, then passes it to
 * SensorsDataInitializer.
 */
package com.rn.io.utils;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.obraren.tool.statistics.SensorsDataInitializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动流程的埋点: 事件名加一个值, 带上进程启动至今的毫秒数
 */
public final class StatUtils {

    private StatUtils() {
    }

    private static long sinceProcessStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For example, elapsedRealtime 500000 with a process start of 498000 gives 2000.
            return SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        }
        // Before Android 7.0 there is no process start time, so this returns the time since boot
        // instead.
        return SystemClock.elapsedRealtime();
    }

    private static void send(String eventName, String valueKey, Object value, Object extra) {
        JSONObject properties = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null value leaves that key out of the
            // event.
            properties.put(valueKey, value);
            if (extra != null) {
                properties.put("extra", extra);
            }
            properties.put("duration", sinceProcessStart());
        } catch (JSONException ignored) {
            // keys are never null
        }
        SensorsDataInitializer.trackEvent(eventName, properties);
    }

    public static void reportWithDuration(String eventName, String value) {
        send(eventName, "value", value, null);
    }

    public static void reportFlag(String eventName, boolean flag) {
        send(eventName, "flag", flag, null);
    }

    public static void reportFlowEvent(String eventName, String value, String source) {
        send(eventName, "value", value, source);
    }
}
