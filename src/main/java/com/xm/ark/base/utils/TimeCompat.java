/*
 * Keeps the server-minus-device clock offset in a volatile field and compares two instants by
 * calendar day in the device's default time zone.
 */
package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * 时间工具: 同日判断, 记录服务器时间与本机时间的差
 */
public final class TimeCompat {

    private static volatile long sServerTimeOffset;

    private TimeCompat() {
    }

    /** 以服务器下发的当前时间 (毫秒) 校准与本机时间的差 */
    public static void updateCurrentTime(long serverTimeMillis) {
        // Zero or negative server times are ignored, so the previous offset stays.
        if (serverTimeMillis > 0) {
            // E.g. a server time of 10,000 with a device time of 9,000 stores an offset of 1,000
            // ms.
            sServerTimeOffset = serverTimeMillis - System.currentTimeMillis();
        }
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Comparing the year as well as the day of year keeps, e.g., the same date in two
        // different years apart.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
