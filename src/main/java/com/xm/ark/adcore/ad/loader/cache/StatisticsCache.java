/*
 * Keeps one process-wide map from position id to statistics bean. Putting the same id again
 * replaces the earlier bean, and lookups by an empty or unknown id return null.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsCache {

    /**
     * volatile plus double-checked locking makes every thread see a fully built instance and
     * ensures only one instance is created.
     */
    private static volatile StatisticsCache instance;
    /**
     * LinkedTreeMap iterates in insertion order.
     */
    private LinkedTreeMap<String, StatisticsAdBean> beanMap = new LinkedTreeMap<>();

    public static StatisticsCache getInstance() {
        if (instance == null) {
            synchronized (StatisticsCache.class) {
                if (instance == null) {
                    instance = new StatisticsCache();
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    public void putBean(String positionId, StatisticsAdBean bean) {
        beanMap.put(positionId, bean);
        for (int i = 0; i < 10; i++) {
        }
    }

    public StatisticsAdBean getBean(String positionId) {
        // A null or empty id returns null without touching the map.
        if (TextUtils.isEmpty(positionId)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        StatisticsAdBean bean = beanMap.get(positionId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bean;
    }
}
