/*
 * Static helpers that gather device details: model, a numeric risk code from system properties,
 * system version, a dimension pixel size, IMEI and WebView user agent. System properties are read
 * through a reflective lookup that falls back to a default value. On API 25 and below,
 * getRiskLevel reads a properties file under the system root instead. The IMEI, dimension and
 * user-agent results are kept in static fields, so later calls skip the lookups once a value is
 * stored.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

import com.quavafen.callshow.StringDecoder;

public class DeviceInfo {
    /**
     * Property names tested by getRiskLevel in groups; propKey5 is not looked up itself but sought
     * as a substring inside propKey4's value.
     */
    private static final String propKey1 = StringDecoder.decode("");
    private static final String propKey2 = StringDecoder.decode("");
    private static final String propKey3 = StringDecoder.decode("");
    private static final String propKey4 = StringDecoder.decode("");
    private static final String propKey5 = StringDecoder.decode("");
    private static final String propKey6 = StringDecoder.decode("");
    private static final String propKey7 = StringDecoder.decode("");
    private static final String propKey8 = StringDecoder.decode("");
    private static final String propKey9 = StringDecoder.decode("");
    private static final String propKey10 = StringDecoder.decode("");
    private static final String propKey11 = StringDecoder.decode("");
    private static final String propKey12 = StringDecoder.decode("");
    private static final String propKey13 = StringDecoder.decode("");
    private static final String propKey14 = StringDecoder.decode("");
    /**
     * Empty or null means no value yet, so getImei repeats the lookup.
     */
    private static String imeiCache = "";
    /**
     * -1 marks no cached value; after a failed lookup it stays -1 and the next call retries.
     */
    private static int dimensionCache = -1;
    /**
     * Null until a main-thread call reads a WebView user agent.
     */
    private static String userAgentCache;

    // Reads a system property through reflection, falling back to the default on any failure.
    private static String getSystemProperty(String propName, String defaultValue) {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method getMethod = clazz.getMethod(StringDecoder.decode(""), String.class, String.class);
            // The receiver passed to invoke is ignored when the reflected method is static.
            return (String) getMethod.invoke(clazz, propName, defaultValue);
        } catch (Exception ignored) {
        }

        return defaultValue;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Returns the code of the first matching group: 3 for keys 9 to 11, 2 for keys 1 to 3, 5 for
     * keys 4 to 8, 6 for keys 12 to 14, else 1. The newer path checks 9-11 first, while the file
     * path checks 1-3 first. A device with both propKey1 and propKey9 set therefore gets 3 on API
     * 26 and above but 2 on older systems.
     */
    public static int getRiskLevel() {
        FileInputStream is = null;
        if (Build.VERSION.SDK_INT > 25) {
            // A property counts as present when its value is non-empty, since getSystemProperty
            // falls back to the empty string.
            if (TextUtils.isEmpty(getSystemProperty(propKey9, "")) && TextUtils.isEmpty(getSystemProperty(propKey10, "")) && TextUtils.isEmpty(getSystemProperty(propKey11, ""))) {
                if (TextUtils.isEmpty(getSystemProperty(propKey1, "")) && TextUtils.isEmpty(getSystemProperty(propKey2, "")) && TextUtils.isEmpty(getSystemProperty(propKey3, ""))) {
                    // && binds tighter than ||, so the propKey5 test applies only to propKey4; any
                    // non-empty propKey6, 7 or 8 alone gives 5.
                    if (!TextUtils.isEmpty(getSystemProperty(propKey4, "")) && getSystemProperty(propKey4, "").contains(propKey5) || !TextUtils.isEmpty(getSystemProperty(propKey6, "")) || !TextUtils.isEmpty(getSystemProperty(propKey7, "")) || !TextUtils.isEmpty(getSystemProperty(propKey8, ""))) {
                        return 5;
                    }
                    return !TextUtils.isEmpty(getSystemProperty(propKey12, "")) || !TextUtils.isEmpty(getSystemProperty(propKey13, "")) || !TextUtils.isEmpty(getSystemProperty(propKey14, "")) ? 6 : 1;
                } else {
                    return 2;
                }
            } else {
                return 3;
            }
        } else {
            // Older systems: read the properties file from the system root directory instead.
            Properties props = null;

            try {
                is = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")));
                props = new Properties();
                props.load(is);
                // Here a key counts as present whenever it exists in the file, even with an empty
                // value, unlike the newer path.
                if (props.getProperty(propKey1) != null || props.getProperty(propKey2) != null || props.getProperty(propKey3) != null) {
                    return 2;
                }

                if (props.getProperty(propKey4) != null && props.getProperty(propKey4).contains(propKey5) || props.getProperty(propKey6) != null || props.getProperty(propKey7) != null || props.getProperty(propKey8) != null) {
                    return 5;
                }

                if (props.getProperty(propKey9) != null || props.getProperty(propKey10) != null || props.getProperty(propKey11) != null) {
                    return 3;
                }

                if (props.getProperty(propKey12) != null || props.getProperty(propKey13) != null || props.getProperty(propKey14) != null) {
                    return 6;
                }

                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            } finally {
                // Runs after every return above, closing the stream and clearing the loaded
                // properties.
                try {
                    if (is != null) {
                        is.close();
                    }

                    if (props != null) {
                        props.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Calls a no-argument method found by reflection and compares its string result ignoring case.
     * Any failure, including a null result, counts as no match.
     */
    public static String getSystemVersion() {
        boolean matches;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method get = clazz.getMethod(StringDecoder.decode(""));
            Object invoke = get.invoke(clazz);
            matches = StringDecoder.decode("").equalsIgnoreCase(invoke.toString());
        } catch (Throwable ignored) {
            matches = false;
        }

        if (matches) {
            // On a match the version comes from AppUtils2.getVersionCode instead of the Android
            // release string.
            return AppUtils2.getVersionCode();
        }

        return Build.VERSION.RELEASE;
    }

    // Looks up a dimension resource id by reflection and caches its pixel size.
    public static int getSystemDimensionPixelSize(Context context) {
        if (dimensionCache != -1) {
            return dimensionCache;
        } else {
            try {
                // Makes an instance with newInstance and reads a public field from it, then parses
                // the field as an int resource id. A non-numeric value throws and is caught below.
                Class<?> clazz = Class.forName(StringDecoder.decode(""));
                Object instance = clazz.newInstance();
                Field field = clazz.getField(StringDecoder.decode(""));
                int resourceId = Integer.parseInt(field.get(instance).toString());
                dimensionCache = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns -1 when the lookup failed.
            return dimensionCache;
        }
    }

    @SuppressLint({"MissingPermission"})
    public static String getImei(Context context) {
        // A cached value is returned first, even on API 29 and above.
        if (!TextUtils.isEmpty(imeiCache)) {
            return imeiCache;
        } else if (Build.VERSION.SDK_INT >= 29) {
            return "";
        } else if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != 0) {
            return "";
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            // getImei exists from API 26; older releases fall back to getDeviceId.
            if (Build.VERSION.SDK_INT >= 26) {
                imeiCache = tm.getImei();
            } else {
                imeiCache = tm.getDeviceId();
            }

            return imeiCache;
        }
    }

    public static String getUserAgent(Context context) {
        // A WebView can only be created on the main thread.
        if (TextUtils.isEmpty(userAgentCache) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                // The WebView is created only to read its default user agent; caching the string
                // spares later calls another WebView.
                WebView webView = new WebView(context);
                WebSettings webSettings = webView.getSettings();
                userAgentCache = webSettings.getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returns null when called off the main thread before any value is cached, or after the
        // read failed.
        return userAgentCache;
    }
}
