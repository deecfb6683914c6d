/*
 * Wraps an existing SensorsDataAPI instance so that tracking passes through an event filter. The
 * constructor copies every instance field from the given instance into this object, walking
 * SensorsDataAPI and its superclasses, so the proxy carries the same state. The two track
 * overrides forward to the SDK only when isAllowed passes. isAllowed reads the switch and the
 * whitelist from SensorsDataInitializer on every call, so changes to them apply from the next
 * event without rebuilding the proxy.
 */
package com.sensorsdata.analytics.android.sdk;

import com.obraren.tool.statistics.SensorsDataInitializer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import org.json.JSONObject;

/**
 * 项目自己的神策实例代理 (放在 SDK 的包内, 以使用 SensorsDataAPI 的包内构造):
 * 接过原实例的全部状态, 数据采集被关闭时只上报事件名白名单内的事件
 * ({@link SensorsDataInitializer#setDataCollectEnabled}, {@link SensorsDataInitializer#setEventWhitelist}).
 */
public class SensorsAnalyticsProxy extends SensorsDataAPI {

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        super();
        // Walks up from SensorsDataAPI to Object. Static fields belong to the class rather than
        // the instance, so they are skipped. A field that cannot be read or set keeps whatever
        // super() gave it.
        for (Class<?> c = SensorsDataAPI.class; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(this, field.get(api));
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * With collection on, every event passes. With it off, only names in the whitelist pass, and a
     * null whitelist blocks every event.
     */
    private static boolean isAllowed(String eventName) {
        if (SensorsDataInitializer.loadDataCollectEnabled()) {
            return true;
        }
        List<String> whitelist = SensorsDataInitializer.getEventWhitelist();
        return whitelist != null && whitelist.contains(eventName);
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        if (isAllowed(eventName)) {
            super.track(eventName, properties);
        }
    }

    @Override
    public void track(String eventName) {
        if (isAllowed(eventName)) {
            super.track(eventName);
        }
    }
}
