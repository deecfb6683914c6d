/*
 * Static wrapper whose flush forces a Sensors Data send and counts every call in state, whether or
 * not the send succeeds.
 */
package com.rn.io.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * 把攒着的埋点 ({@link StatUtils} 记下的事件) 立即发出; state 记已发出的次数
 */
public final class IoFlusher {
    public static int state;

    private IoFlusher() {
    }

    public static void flush() {
        SensorsDataAPI.sharedInstance().flush();
        state++;
    }
}
