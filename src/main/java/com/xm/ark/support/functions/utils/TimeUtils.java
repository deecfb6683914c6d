/*
 * Formats elapsed and remaining times as text, using millisecond constants, zero padding and
 * decoded format patterns.
 */
package com.xm.ark.support.functions.utils;

import com.quavafen.callshow.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * @apiNote 时间转换类
 */

public class TimeUtils {
    public static final long ONE_MIN = 60 * 1000;
    public static final long ONE_HOUR = ONE_MIN * 60;
    public static final long ONE_DAY = ONE_HOUR * 24;

    /**
     * Values below 10, negatives included, go through the decoded pattern; the rest are plain
     * decimal.
     */
    public static String addZeroSymbol(int value) {
        if (value < 10) {
            return String.format(StringDecoder.decode(""), value);
        }
        return Integer.toString(value);
    }

    /**
     * 得到距当前多久的时间
     *
     */
    public static String distanceTime(long timestamp) {
        // A future timestamp gives a negative difference and takes the first branch. Counts
        // truncate: 150000 ms yields 2 minutes.
        long dev = System.currentTimeMillis() - timestamp;

        if (dev < ONE_MIN) {
            return StringDecoder.decode("");
        }

        if (dev < ONE_HOUR) {
            return String.format(StringDecoder.decode(""), (int) (dev / 1000 / 60));
        }

        if (dev < ONE_DAY) {
            return String.format(StringDecoder.decode(""), (int) (dev / 1000 / 60 / 60));
        }

        // Anything a day or older falls back to a date pattern in the default locale.
        return new SimpleDateFormat(StringDecoder.decode("")).format(timestamp);
    }


    /**
     * 剩余时间格式化
     *
     */
    public static String getRemainTimeText(long remainTime) {
        if (remainTime <= 0) {
            return StringDecoder.decode("");
        }
        int hour, min, second;

        // Example: 3725000 ms gives hour 1, min 2, second 5; hours are not capped at 24.
        hour = (int) (remainTime / (60 * 60 * 1000));
        min = (int) ((remainTime % (60 * 60 * 1000)) / (1000 * 60));
        second = (int) ((remainTime % (1000 * 60)) / 1000);

        return String.format(Locale.CHINA, StringDecoder.decode(""), addZeroSymbol(hour), addZeroSymbol(min), addZeroSymbol(second));
    }
}
