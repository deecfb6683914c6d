/*
 * Static string put and get that forward to MmkvStore; getString passes defaultValue through to
 * MmkvStore.getStringOrDefault.
 */
package com.obraren.tool.utils;

/**
 * 简单的键值偏好存储, 存于 {@link MmkvStore}
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static void putString(String key, String value) {
        MmkvStore.putString(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return MmkvStore.getStringOrDefault(key, defaultValue);
    }
}
