/*
 * A single shared Runnable that flushes the Sensors Analytics SDK's queue; init posts it after
 * INTERVAL_FLUSH_EXIT when its listener sees one event name.
 */
package com.obraren.tool.statistics;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class SensorsExitFlushTask implements Runnable {

    public static final SensorsExitFlushTask INSTANCE = new SensorsExitFlushTask();

    /**
     * The private constructor leaves INSTANCE as the only object.
     */
    private SensorsExitFlushTask() {

    }

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
