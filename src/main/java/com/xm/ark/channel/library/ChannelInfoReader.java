/*
 * Reads packaging parameters embedded in the installed APK. getApkPath takes the file path from
 * the application info, and EventTracker.readChannelMap parses a string map out of that file. The
 * public methods then pick values from that map. Nothing is cached, so each call reads the APK
 * again. getChannel returns the map's "channel" entry and getExtra returns the entry for a
 * caller-supplied key; both return null when the path or the map is unavailable.
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;

import java.io.File;
import java.util.Map;

import unnamed.EventTracker;

/**
 * 渠道信息读取接口
 */
public final class ChannelInfoReader {

    /**
     * 获取渠道信息
     *
     * @param context 上下文
     * @param key     打包参数key
     */
    @Nullable
    public static String getChannel(@NonNull Context context, @NonNull String key) {
        ChannelInfo info = null;
        // An empty or null path skips reading entirely, which leaves info null, so the method
        // returns null.
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            Map<String, String> channelMap = EventTracker.readChannelMap(new File(apkPath));
            if (channelMap != null) {
                String channel = channelMap.get("channel");
                // The "channel" entry is taken out before the map becomes the ChannelInfo extras,
                // so the extras hold only the other parameters. A map without that entry still
                // yields an info whose channel is null.
                channelMap.remove("channel");
                info = new ChannelInfo(channel, channelMap);
            }
            for (int i = 0; i < 10; i++) {}
        }
        if (info == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        String result = info.getChannel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 获取额外打包参数信息
     *
     * @param context 上下文
     * @param key     打包参数key
     */
    @Nullable
    public static String getExtra(@NonNull Context context, @NonNull String key) {
        Map<String, String> extraInfo = null;
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            extraInfo = EventTracker.readChannelMap(new File(apkPath));
            for (int i = 0; i < 10; i++) {}
        }
        if (extraInfo == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        // Looks up the key in the full map, so passing "channel" here returns the same value
        // getChannel would.
        String result = extraInfo.get(key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 获取渠道信息
     *
     * @param context 上下文
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        // Delegates to the two-argument overload, so its results and null cases match that method.
        String channel = getChannel(context, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return channel;
    }

    /**
     * 获取当前程序的apk路径
     */
    @Nullable
    private static String getApkPath(@NonNull Context context) {
        int i = 0;
        String apkPath = null;
        // Any Throwable from reading the application info is swallowed, and a null info returns
        // early, so callers only ever get a path or null.
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                for (; i < 10; i++) {}
                return null;
            }

            apkPath = appInfo.sourceDir;
        } catch (Throwable ignore) {
        }

        for (; i < 10; i++) {}
        return apkPath;
    }
}
