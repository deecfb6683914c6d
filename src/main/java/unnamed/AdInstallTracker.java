/*
 * Keeps a map of clicked ad packages that are not yet installed, saves it as JSON in MMKV, and
 * polls it on a background HandlerThread. trackInstall adds a record and asks for an immediate
 * check. Each check drops expired records, reports an install for packages now present, saves the
 * map, and reposts itself one minute later while records remain. onStatisticsEnabledChanged
 * restarts polling for records restored at construction. Both entry points do nothing while the
 * scene params disable click-install statistics. The map is touched from the caller's thread, the
 * worker thread and the executor that serializes it.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 广告下载跟踪器
 * 记录点击下载的广告应用，定时检测是否已安装并上报安装统计。
 */
public class AdInstallTracker {

    private static final String statKey = StringDecoder.decode("");
    private static final String cacheKey;
    /**
     * Keyed by package name, so a second click on the same package replaces the earlier record.
     */
    private final Map<String, ClickRecord> pendingInstalls = new HashMap<>();
    private final MMKV cache = EventTracker.getMmkv(StringDecoder.decode(""));
    /**
     * Null until the first scheduleCheck creates it; reused afterwards.
     */
    private DelayedTaskThread worker;

    static {
        StringDecoder.decode("");
        cacheKey = StringDecoder.decode("");
    }

    /**
     * An empty stored value, or JSON that parses to null, leaves the map empty.
     */
    AdInstallTracker() {
        String s = cache.decodeString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(s)) {
            Map<String, ClickRecord> map = GsonUtils.fromJson(s, new MapTypeToken(this).getType());
            if (map != null) {
                pendingInstalls.putAll(map);
            }
        }
    }

    /**
     * The holder class is initialized by the JVM exactly once, so every caller gets the same
     * instance.
     */
    public static AdInstallTracker getInstance() {
        AdInstallTracker instance = InstanceHolder.instance;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * Starts the worker on first use. Then, if anything is pending, it replaces any queued check
     * with one that runs immediately.
     */
    private void scheduleCheck() {
        if (worker == null) {
            worker = new DelayedTaskThread(this::checkPendingInstalls);
            worker.startThread(worker);
        }
        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            worker.postDelayedTask(worker, 0);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Resumes polling only when statistics are enabled and records exist, such as those loaded
     * from the cache.
     */
    public void onStatisticsEnabledChanged() {
        if (!SdkBootstrap.getSceneParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        scheduleCheck();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Records the click only if the package is not installed yet. The record stores the click time
     * and, in its app-name field, the ad's statistics bean as JSON, which a later check turns back
     * into the install report.
     */
    public void trackInstall(AdInfoHolder e) {
        if (!SdkBootstrap.getSceneParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (e == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        ClickRecord d = new ClickRecord();
        String s = e.getPackageName();
        if (AppUtils.isAppInstalled(s)) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            d.setAdAppPackageName(s);
            d.setClickTime(e.getCreateTime());
            d.setAppName(GsonUtils.toJson(e.bean));
            pendingInstalls.put(s, d);
            scheduleCheck();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs on the worker thread. Returning at once when nothing is pending also ends the polling
     * cycle, because nothing is reposted.
     */
    private void checkPendingInstalls() {
        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        StringDecoder.decode("");
        if (SdkBootstrap.isDebug()) {
            String message = StringDecoder.decode("") + pendingInstalls;
        }
        Iterator<String> iterator = pendingInstalls.keySet().iterator();
        // Keys are collected first and removed after the loop, because removing from the map
        // during keySet iteration throws ConcurrentModificationException.
        ArrayList<String> removeKeys = new ArrayList<>();
        while (iterator.hasNext()) {
            String s = iterator.next();
            // Expiry is tested before installation, so an expired record is dropped without a
            // report even if the app is now present.
            if (pendingInstalls.get(s).isExpired()) {
                StringDecoder.decode("");
                removeKeys.add(s);
            } else if (AppUtils.isAppInstalled(s)) {
                StringDecoder.decode("");
                String s3 = pendingInstalls.get(s).getAppName();
                if (s3 != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(s3, StatisticsAdBean.class);
                    bean.setInstall(true);
                    AdStatisticsReporter.reportAdInstall(bean);
                }
                removeKeys.add(s);
            } else {
                StringDecoder.decode("");
            }
        }
        for (String s1 : removeKeys) {
            pendingInstalls.remove(s1);
        }
        // The map is saved after every pass. For example, three records with one installed and one
        // expired leave one record saved and another check in 60 000 ms.
        persistPending();
        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            worker.postDelayedTask(worker, 60_000L);
        } else {
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Serialization and the MMKV write run on the shared cached executor, off the worker thread.
     */
    private void persistPending() {
        CommonCachedExecutors.getInstance().execute(() -> {
            cache.encode(cacheKey, GsonUtils.toJson(pendingInstalls));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private static class InstanceHolder {

        private static final AdInstallTracker instance = new AdInstallTracker();
    }

    /**
     * Background looper thread that runs a single task. Posting always clears earlier posts, so at
     * most one check is queued.
     */
    private static class DelayedTaskThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public DelayedTaskThread(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        /**
         * getLooper blocks until the started thread has prepared its looper, so the handler can be
         * bound right after start.
         */
        static void startThread(DelayedTaskThread thread) {
            thread.start();
            if (thread.handler == null) {
                thread.handler = new Handler(thread.getLooper());
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        static void postDelayedTask(DelayedTaskThread thread, long delay) {
            // Clearing all callbacks first keeps repeated scheduling from stacking duplicate
            // checks.
            thread.handler.removeCallbacksAndMessages(null);
            thread.handler.postDelayed(thread.task, delay);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
