/*
 * Singleton that keeps, per monitor key, the class-name tags of the page an ad is expected to
 * open. On stopMonitor it checks the top Activity against those tags and remembers a matching
 * Activity, so isClickSame can later test whether that same Activity is still on top. Separately
 * it remembers the last resource id for each ad type. Every method is synchronized on the one
 * instance.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告行为监控: 展示时前台页面是否是广告的页面 (按页面类名标签), 点击是否发生在展示的同一页面,
 * 以及同类广告是否连续返回同一个素材 id
 */
public final class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    private Activity shownActivity;

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** 开始监控: 展示后前台页面类名含某个标签才算带页面展示 */
    public synchronized void startMonitor(String key, List<String> tags) {
        monitors.put(key, tags);
    }

    /**
     * 结束监控
     *
     * @return 前台页面是否是广告的页面
     */
    public synchronized boolean stopMonitor(String key) {
        // Removing the entry pairs each startMonitor with one stopMonitor, so a second stop for
        // the same key returns false.
        List<String> tags = monitors.remove(key);
        Activity top = ActivityUtils.getTopActivity();
        if (tags == null || top == null) {
            return false;
        }
        String name = top.getClass().getName();
        for (String tag : tags) {
            // This is a substring match: the tag Splash matches com.x.SplashAdActivity. When
            // nothing matches, shownActivity keeps its earlier value.
            if (tag != null && name.contains(tag)) {
                shownActivity = top;
                return true;
            }
        }
        return false;
    }

    /**
     * 记下某类广告的素材 id
     *
     * @return 是否与上次的素材 id 相同
     */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        // put returns the previous id. Storing b after a returns false, and storing b again
        // returns true. A null id is still stored and always returns false.
        String last = lastResourceIds.put(type, resourceId);
        return resourceId != null && resourceId.equals(last);
    }

    /** 点击时前台页面是否是展示广告的页面 */
    public synchronized boolean isClickSame() {
        // This is an identity check, so a new instance of the same Activity class does not count
        // as the same page.
        return shownActivity != null && shownActivity == ActivityUtils.getTopActivity();
    }
}
