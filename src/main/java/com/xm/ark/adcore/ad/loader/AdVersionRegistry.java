/*
 * Maps string keys to AdVersion constants and finds the version code and name that the matching
 * SDK's build-config class exposes as static fields. Those fields are read by reflection once per
 * key, and the outcome is kept in a static cache, failed reads included. Later calls for the same
 * key therefore return the same VersionInfo object.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/*
 * 各平台广告SDK的版本号
 */
public class AdVersionRegistry {

    /**
     * Names of the two static fields read from each build-config class; the same names are used
     * for every SDK.
     */
    public static final String versionCodeField = StringDecoder.decode("");
    public static final String versionNameField = StringDecoder.decode("");

    /**
     * Filled by 25 puts in the static initializer below; a key absent here makes getVersionInfo
     * return null.
     */
    public static final Map<String, AdVersion> adVersionsByKey = new HashMap<>();
    /**
     * Holds each VersionInfo built so far, keyed like adVersionsByKey; this class never removes
     * entries.
     */
    public static final Map<String, VersionInfo> infoCache = new HashMap<>();

    static {
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.CSJ);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.GDT);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.AdTalk);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.BAIDU);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.HongYi);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.OneWay);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Plb);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Sigmob);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.TongWan);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Tuia);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.WangMai);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.YiXuan);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.TopOn);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Inmobi);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.MobTech);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.Qiooh);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.OPPO);
        adVersionsByKey.put(StringDecoder.decode(""), AdVersion.VIVO);
    }

    /**
     * Returns null for an unknown key, or when the AdVersion has no build-config class name.
     * Neither case is cached, so both are checked again on every call.
     */
    public static VersionInfo getVersionInfo(String key) {
        AdVersion av = adVersionsByKey.get(key);
        int i = 0;
        if (av != null) {
            if (infoCache.containsKey(key)) {
                VersionInfo cached = infoCache.get(key);
                for (; i < 10; i++) {
                }
                return cached;
            }

            String buildConfigName = av.getBuildConfigName();
            // TextUtils.isEmpty treats null and "" alike, so both skip reflection.
            if (!TextUtils.isEmpty(buildConfigName)) {
                VersionInfo info = new VersionInfo();
                try {
                    // Class.forName throws when that class is not on the classpath; the catch
                    // below handles this like any other read error.
                    Class<?> clz = Class.forName(buildConfigName);
                    Field codeField = clz.getDeclaredField(versionCodeField);
                    Field nameField = clz.getDeclaredField(versionNameField);
                    codeField.setAccessible(true);
                    nameField.setAccessible(true);
                    // Field.get returns a boxed value, and the int cast unboxes it. A value of
                    // another type throws ClassCastException, and a null value throws
                    // NullPointerException; the catch handles both.
                    info.versionCode = (int) codeField.get(null);
                    info.versionName = (String) nameField.get(null);
                } catch (Exception e) {
                    // Failure is marked by versionCode equal to Integer.MAX_VALUE. versionName
                    // stays null, because its assignment is the last step of the try.
                    info.versionCode = Integer.MAX_VALUE;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    e.getMessage();
                    // 读取失败时缓存该结果, 本次与以后都返回它
                    return info;
                } finally {
                    // The finally block runs before either return, so both success and failure
                    // results are cached before the caller receives them.
                    infoCache.put(key, info);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return info;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        for (; i < 10; i++) {
        }
        return null;
    }

    public static final class VersionInfo {
        public int versionCode;
        public String versionName;

        /**
         * The fields are public and cached instances are shared, so a caller that writes to them
         * changes what later lookups for that key see.
         */
        public int getVersionCode() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return versionCode;
        }
    }
}
