/*
 * Keeps a weak, process-wide reference to the activity most recently created, started or resumed,
 * and counts activities that are started but not yet stopped. That counter drives foreground
 * changes: the start that takes it from 0 to 1 runs the daily device activation check and posts a
 * NotifyChangeForegroundEvent with 1, and the stop that brings it back to 0 posts one with 2.
 * Lifecycle points are also forwarded to an optional ActivityDwellTracker, which exists only when
 * an activity name was configured. Because the reference is static, getCurrentActivity reports
 * whatever the registered instance last recorded.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.model.event.NotifyChangeForegroundEvent;
import com.xm.ark.standard.ActivityResumeHandler;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityDwellTracker;

/**
 * Activity生命周期管理,主要用于计算单界面使用时长
 */
final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly so a finished activity can still be collected; it is cleared on destroy only
     * while it still points at that same activity.
     */
    private static WeakReference<Activity> currentActivity = null;// 当前显示的Activity
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; the 0 to 1 and 1 to 0
     * transitions mark entering and leaving the foreground.
     */
    private int foregroundCount;
    /**
     * Null when no activity name was configured; every use below is guarded by a null check.
     */
    private final ActivityDwellTracker usageTracker;
    private boolean firstActivity = true;


    ActivityLifecycleTracker(SceneAdParams sceneAdParams) {
        // A null params object is treated like an empty name, so no dwell tracker is created.
        String activityName = sceneAdParams == null ? null : sceneAdParams.getListenUsageTimeActivityFullName();
        if (TextUtils.isEmpty(activityName)) {
            usageTracker = null;
        } else {
            usageTracker = new ActivityDwellTracker(activityName);
        }
    }

    /**
     * 获得当前显示的Activity实例
     */
    static Activity getCurrentActivity() {
        // Stays null when nothing has been recorded yet or the recorded activity has been garbage
        // collected.
        Activity topActivity = null;
        if (currentActivity != null) {
            topActivity = currentActivity.get();
        }
        for (int i = 0; i < 10; i++) {
        }
        return topActivity;
    }

    /**
     * When a different activity is held, its reference is cleared so the null check below installs
     * a fresh one; the same activity keeps its reference. Example: A is held and B resumes, so A's
     * reference is cleared and a new one to B is stored.
     */
    private void trackActivity(Activity activity) {
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        StringDecoder.decodeString2("");
        StringDecoder.decodeString2("");
        activity.getLocalClassName();
        trackActivity(activity);
        if (usageTracker != null) {
            // Creation is forwarded to the dwell tracker through its onActivityStopped method.
            usageTracker.onActivityStopped(activity);
        }
        if (firstActivity) {
            firstActivity = false;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying a background activity leaves the current reference untouched; only the
        // activity still held is cleared.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        StringDecoder.decodeString2("");
        StringDecoder.decodeString2("");
        activity.getLocalClassName();
        trackActivity(activity);
        // The resume handler runs after the reference is updated, so getCurrentActivity already
        // returns this activity.
        ActivityResumeHandler.onActivityResumed(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        StringDecoder.decodeString2("");
        StringDecoder.decodeString2("");
        activity.getLocalClassName();
        trackActivity(activity);
        // The count is raised before the check, so only the first start from zero triggers
        // activation.
        foregroundCount++;
        // 应用程序进入前台时检查每日激活
        if (foregroundCount == 1) {
            DeviceActivateManager.getInstance().checkDailyActivate();
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(1));
        }
        if (usageTracker != null) {
            // Start is forwarded to the dwell tracker's onActivityResumed.
            usageTracker.onActivityResumed(activity);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        foregroundCount--;
        if (foregroundCount == 0) {
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(2));
        }
        if (usageTracker != null) {
            // The tracker receives the count after decrementing, so a value of 0 tells it the app
            // has just left the foreground.
            usageTracker.onPageEvent(activity, foregroundCount);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
