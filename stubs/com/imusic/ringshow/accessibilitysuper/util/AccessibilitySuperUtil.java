// Stand-in for AccessibilitySuperUtil of the permission-fixing library com.imusic.ringshow.accessibilitysuper,
// not served by the registries here: the library's store of permission flags, kept in SharedPreferences.
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccessibilitySuperUtil {
    private static volatile AccessibilitySuperUtil instance;
    private final SharedPreferences preferences;

    private AccessibilitySuperUtil(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences("accessibility_super", Context.MODE_PRIVATE);
    }

    public static AccessibilitySuperUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (AccessibilitySuperUtil.class) {
                if (instance == null) {
                    instance = new AccessibilitySuperUtil(context);
                }
            }
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
