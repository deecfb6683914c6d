/*
 * Runnable that, when run, sends one tracking event through the SensorsEventTracker singleton. The
 * event carries the time value and count given at construction as JSON properties. If building the
 * payload throws JSONException, the trace is printed and nothing is sent.
 */
package com.xm.ark.common;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.sensorsdata.SensorsEventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are final and set only by the constructor, so every run reports the same values.
 */
public class EventReportTask implements Runnable {
    private final int count;
    private final long timeMillis;

    public EventReportTask(long timeMillis, int count) {
        this.timeMillis = timeMillis;
        this.count = count;
    }

    private void reportEvent() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), timeMillis);
            json.put(StringDecoder.decode(""), count);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            SensorsEventTracker.getInstance().track(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12L, 10L) < 0L) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void run() {
        // Zero counts as valid; only negative times skip the report.
        if (timeMillis >= 0) {
            this.reportEvent();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
