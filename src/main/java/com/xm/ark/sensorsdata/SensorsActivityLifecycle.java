/*
 * Lifecycle callbacks that decide when an activity start begins a new session and report a start
 * event for it. Each pause stores the current time. On the next start, if more than 30 seconds
 * have passed since that time, the first-seen time is saved if it is absent and the flag store is
 * cleared. An event is then sent through SensorsEventTracker with the activity class and whether
 * this instance already reported a start. The three stores are created in the constructor and
 * carry state between callbacks.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CachedTimestamp;
import unnamed.DateFormatter;
import unnamed.FlagPreference;
import unnamed.StringPrefStore;

public class SensorsActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static final String SESSION_EVENT = StringDecoder.decode("");

    private StringPrefStore installStore;
    private FlagPreference sessionStore;
    private CachedTimestamp timeStore;
    /**
     * False until this instance sends its first start event. The value read before the update goes
     * into the event, so the first report carries false and later ones carry true.
     */
    private boolean startTracked;




    public SensorsActivityLifecycle() {
        super();
        startTracked = false;
        installStore = new StringPrefStore();
        sessionStore = new FlagPreference();
        timeStore = new CachedTimestamp();
    }

    /**
     * 尚未保存时记录首次时间
     */
    private void ensureInstallTime() {
        String install = installStore.loadValue();
        // TextUtils.isEmpty treats null and an empty string alike, so the first-seen time is
        // written once and later calls leave it unchanged.
        if (TextUtils.isEmpty(install)) {
            installStore.saveValue(DateFormatter.format(System.currentTimeMillis(), StringDecoder.decode("")));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * 是否是新会话
     *
     * @return true - 新会话
     * false - 非新回话
     */
    private boolean isSessionExpired() {
        /* 校准时间，防止时钟错误 */
        // 2000-01-01 00:00:00 (UTC+8)
        long abs = Math.abs(Math.max(System.currentTimeMillis(), 946656000000L) - timeStore.getLastSavedTime());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // The absolute difference also treats a stored time ahead of the clock as elapsed time.
        // Example: a pause stored at 1000000000000 and a start at 1000000045000 give 45000 >
        // 30000, a new session; a start at 1000000020000 gives 20000, the same session.
        boolean isNew = (abs > 30000L);
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return isNew;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /* onActivityStarted 生命周期回调 */
    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // This check comes first, so a start within 30 seconds of the last pause stores
            // nothing and tracks nothing.
            if (isSessionExpired()) {
                    ensureInstallTime();
                if (sessionStore.getFlag()) {
                    sessionStore.setFlag(false);
                }

                //上报启动事件
                JSONObject properties = new JSONObject();
                // startTracked is read here, before it is set to true below, so the event reflects
                // earlier starts only.
                properties.put(StringDecoder.decode(""), startTracked);
                try {
                    // The inner try lets the event be sent without the class name if adding it
                    // fails.
                    properties.put(StringDecoder.decode(""), activity.getClass().getName());
                } catch (Exception e){}

                SensorsEventTracker.getInstance().track(StringDecoder.decode(""), properties);
                // Set only after track returns. A JSONException from the first put skips both the
                // track call and this update.
                startTracked = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Activity Stopped.
     *
     * @param activity Android 的Activity实例
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Activity Paused
     *
     * @param activity Android 的Activity实例
     */
    @Override
    public void onActivityPaused(Activity activity) {
        // 保存时间
        timeStore.setLastSavedTime(System.currentTimeMillis());
        for (int i = 0; i < 10; i++) {}

    }

    /**
     * Activity Resumed .
     *
     * @param activity Android 的Activity实例
     */
    @Override
    public void onActivityResumed(Activity activity) {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Activity SaveInstanceState.
     *
     * @param activity Android 的Activity实例
     * @param bundle   保留状态
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
