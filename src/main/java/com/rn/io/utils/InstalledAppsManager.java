/*
 * Builds a JSON array of non-system package names from the package manager and sends it as one
 * installed_apps event through SensorsDataInitializer.
 */
package com.rn.io.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.obraren.tool.statistics.SensorsDataInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收集用户装的应用 (系统应用除外) 的包名, 上报一次
 */
public final class InstalledAppsManager {

    private InstalledAppsManager() {
    }

    public static void collect(Activity activity) {
        JSONArray packages = new JSONArray();
        // On Android 11 and later, package visibility rules limit what this list contains.
        for (PackageInfo info : activity.getPackageManager().getInstalledPackages(0)) {
            // Packages without applicationInfo are skipped. Updated system apps keep FLAG_SYSTEM,
            // so they are excluded as well.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.put(info.packageName);
            }
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("packages", packages);
        } catch (JSONException ignored) {
            // the key is never null
        }
        SensorsDataInitializer.trackEvent("installed_apps", properties);
    }
}
