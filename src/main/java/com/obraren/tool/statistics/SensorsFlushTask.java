/*
 * A single shared Runnable that flushes the Sensors Analytics SDK's queue; init's track callback
 * posts it after INTERVAL_FLUSH once per day.
 */
package com.obraren.tool.statistics;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class SensorsFlushTask implements Runnable {

    public static final SensorsFlushTask INSTANCE = new SensorsFlushTask();

    /**
     * The private constructor leaves INSTANCE as the only object.
     */
    private SensorsFlushTask() {

    }

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
