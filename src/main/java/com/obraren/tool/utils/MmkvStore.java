package com.obraren.tool.utils;

import android.os.Build;
import android.os.Parcelable;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;

public class MmkvStore {

    private static MMKV kv = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);

    public static boolean getBoolean(String key){
        final boolean bool = getBooleanOrDefault(key, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bool;
    }

    public static String getString(String key){
        final String str = getStringOrDefault(key, "");
        return str;
    }

    public static long getLong(String key){
        final long keyLong = getLongOrDefault(key, 0l);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return keyLong;
    }

    public static int getInt(String key, int defaultValue){
        final int decodeInt = kv.decodeInt(key, defaultValue);
        return decodeInt;
    }

    public static float getFloat(String key, float defaultValue){
        final float decodeFloat = kv.decodeFloat(key, defaultValue);
        return decodeFloat;
    }

    public static double getDouble(String key, double defaultValue){
        final double decodeDouble = kv.decodeDouble(key, defaultValue);
        return decodeDouble;
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> clazz){
        final T parcelable = kv.decodeParcelable(key, clazz);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return parcelable;
    }

    public static void putBoolean(String key, boolean value){
        kv.encode(key, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void putString(String key, String value){
        kv.encode(key, value);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void putLong(String key, long value){
        kv.encode(key, value);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void putInt(String key, Integer value){
        kv.encode(key, value.intValue());
    }

    public static void putFloat(String key, float value){
        kv.encode(key, value);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void putDouble(String key, double value){
        kv.encode(key, value);
    }

    public static void putParcelable(String key, Parcelable value){
        kv.encode(key, value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void remove(String key){
        kv.remove(key);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue){
        final boolean decodeBool = kv.decodeBool(key, defaultValue);
        return decodeBool;
    }

    public static String getStringOrDefault(String key, String defaultValue){
        final String decodeString = kv.decodeString(key, defaultValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decodeString;
    }

    public static long getLongOrDefault(String key, long defaultValue){
        final long decodeLong = kv.decodeLong(key, defaultValue);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return decodeLong;
    }
}
