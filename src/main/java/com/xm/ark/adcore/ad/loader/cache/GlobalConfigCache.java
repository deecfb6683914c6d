/*
 * Pairs a global config bean with the wall-clock time it was cached, so callers can tell when it
 * is a day or more old. The bean constructor stamps the current time, and the empty constructor
 * leaves the stamp at 0, which counts as expired.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class GlobalConfigCache {

    /**
     * 86,400,000 ms.
     */
    public static final long EXPIRED_TIMESTAMP = 1L * 24 * 60 * 60 * 1000;  // 一天过期

    public GlobalConfigBean bean;
    public long cacheTimestamp;

    public GlobalConfigCache() {
    }

    public GlobalConfigCache(GlobalConfigBean bean) {
        this.bean = bean;
        this.cacheTimestamp = System.currentTimeMillis();
        if (SdkBootstrap.isDebugMode()) {
            logInfo();
        }
    }

    /** 格式化缓存过期时间 */
    private void logInfo() {
        // The expiry moment is the cache time plus one day; it is only formatted in debug mode.
        Date date = new Date(cacheTimestamp + EXPIRED_TIMESTAMP);
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""),
                Locale.SIMPLIFIED_CHINESE);
        sdf.format(date);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * 判断是否过期
     */
    public boolean isExpired() {
        // A negative stamp is clamped to 0 and so counts as expired. A stamp in the future gives a
        // negative age and stays fresh, and an age of exactly one day counts as expired.
        boolean isExpired = System.currentTimeMillis() - Math.max(0, cacheTimestamp) >= EXPIRED_TIMESTAMP;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isExpired;
    }
}
