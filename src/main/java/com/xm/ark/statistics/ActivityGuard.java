/*
 * Keeps an in-memory set of activity names and checks names against it: register adds a name, and
 * checkActivity treats a null, empty or never-registered name as unregistered and builds a hint
 * string from a resource for it. The singleton is created lazily on first getInstance call.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

/**
 * @description 页面统计埋点守护类。
 */
class ActivityGuard {
    /**
     * A HashSet, so registering the same name twice stores it once; the set is never cleared.
     */
    private final Set<String> registeredActivities = new HashSet<>();

    private static ActivityGuard instance;

    private ActivityGuard() {
    }

    static ActivityGuard getInstance() {
        if (instance == null) {
            instance = new ActivityGuard();
        }

        return instance;
    }

    /**
     * 注册 Activity 统计打点。
     */
    void register(String activityName) {
        registeredActivities.add(activityName);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 校验 Activity 统计打点名称是否已注册。
     */
    void checkActivity(String activityName) {
        Context context = BaseApplicationProxy.getContext();
        boolean isActivityRegistered;

        // TextUtils.isEmpty is true for both null and "", so such names count as unregistered even
        // if they were added to the set.
        if (TextUtils.isEmpty(activityName)) {
            isActivityRegistered = false;
        } else {
            isActivityRegistered = registeredActivities.contains(activityName);
        }

        if (!isActivityRegistered) {
            String hint = context.getResources().getString(com.xm.ark.statistics.R.string.activity_show_invalid_activity, activityName);
        }
    }
}
