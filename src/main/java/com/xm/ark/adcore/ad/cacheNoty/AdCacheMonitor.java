/*
 * Keeps the listeners that want to hear about cached ads and runs a repeating countdown whose
 * repeats ask CacheCleaner to refresh the cache. Registrations made before startMonitoring are
 * parked in pendingEntries and replayed once it sets started. After that, a listener is kept only
 * while the global frequency switch is 1, and each kept one posts a start StartCheckEvent.
 * checkStartEvent runs the timer only when started and resumed are both set, while the last
 * listener leaving on ON_DESTROY, or a false visibility change, stops it. reportAdCache marks
 * entries used and fans onCached out to listeners on the UI thread.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheEntry;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.AppLifecycleNotifier;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdStatisticsReporter;
import unnamed.StringUtils;
import unnamed.VisibilityListener;

public class AdCacheMonitor implements VisibilityListener, CacheMarker {

    /**
     * Refreshed on the global worker thread each time the countdown repeats.
     */
    private final CacheCleaner cacheTask = new CacheCleaner(this);
    /**
     * Shared by all instances: registerListener adds to it, and onLifecycleEvent removes from it,
     * posting a stop event when it empties.
     */
    private static final List<AdCacheListener> listeners = new ArrayList<>();
    /**
     * Set by startMonitoring; until then, registerListener only parks entries.
     */
    private static volatile boolean started = false;
    /**
     * Set by every registration after start, even one the frequency check rejects; checkStartEvent
     * needs it as well as started to run the timer.
     */
    private static volatile boolean resumed = false;

    /**
     * Posted events reach checkStartEvent on the main thread once an instance has registered with
     * EventBus in startMonitoring.
     */
    private static void postStartEvent(boolean isStart) {
        EventBus.getDefault().post(new StartCheckEvent(isStart));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Parks a registration made before start. With a non-null owner, an observer calls
     * unregisterEntry on ON_DESTROY and then removes itself, so startMonitoring skips listeners
     * whose owner was destroyed in the meantime.
     */
    private static void registerEntry(
            @Nullable LifecycleOwner owner,
            @NonNull AdCacheListener listener
    ) {
        // Same class lock as unregisterEntry, which runs from the lifecycle callback below.
        synchronized (AdCacheMonitor.class) {
            pendingEntries.add(new MonitorEntry(owner, listener));
        }

        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(
                        @NonNull LifecycleOwner source,
                        @NonNull Lifecycle.Event event
                ) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        unregisterEntry(owner, listener);
                        owner.getLifecycle().removeObserver(this);
                    }
                    for (int b = 0;b<10;b++){

                    }
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Before start, the call only parks the entry. After start, it sets resumed and then adds the
     * listener only if the frequency switch is on; with an owner, the listener is dropped on
     * ON_DESTROY. Each accepted registration posts a start event, which starts the timer through
     * checkStartEvent.
     */
    public static void registerListener(@Nullable LifecycleOwner owner, @NonNull AdCacheListener listener) {
        if (!started) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // 尚未启动，先暂存，启动后再注册
            registerEntry(owner, listener);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }

        resumed = true;

        if (!isFrequencyEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Duplicates are not checked, so a listener registered twice receives each onCached call
        // twice.
        listeners.add(listener);
        StringDecoder.decode("");
        String description = StringDecoder.decode("") + listener;

        // 注册观察者，由于此方法允许传入null，需要检查是否非空
        if (owner != null) {
            // The lambda forwards every event to onLifecycleEvent, which acts only on ON_DESTROY.
            owner.getLifecycle().addObserver(
                    (LifecycleEventObserver) (source, event) -> {
                        onLifecycleEvent(listener, source, event);
                    });
        } else {
            // Without an owner there is no automatic removal, so the listener stays in the list.
            StringUtils.builder("")
                    .append(StringDecoder.decode(""))
                    .append(listener).toString();
        }

        // Posted on every accepted registration, not only the first.
        postStartEvent(true);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * True only when the cached global config and its adFrequencyConfig both exist and
     * frequencySwitch equals 1. A missing config or any other value, such as 0 or 2, gives false.
     */
    private static boolean isFrequencyEnabled() {
        GlobalConfigBean globalConfig = AdConfigCache.loadGlobalConfig();
        if (globalConfig != null
                && globalConfig.adFrequencyConfig != null) {
            boolean b = globalConfig.adFrequencyConfig.frequencySwitch == 1;
            if(67108864L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return b;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * 自动注销
     */
    static void onLifecycleEvent(AdCacheListener listener, LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_DESTROY acts: it removes the listener, and when the list reaches zero a stop
        // event resets the timer.
        if (event == Lifecycle.Event.ON_DESTROY) {
            StringUtils.builder("")
                    .append(StringDecoder.decode(""))
                    .append(listener).toString();
            // List.remove drops a single occurrence, so a listener added twice stays in the list
            // once.
            listeners.remove(listener);
            if (listeners.size() == 0) {
                postStartEvent(false);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Registrations made before startMonitoring, cleared after they are replayed; registerEntry
     * and unregisterEntry change it under the class lock.
     */
    private static List<MonitorEntry> pendingEntries = new ArrayList<>();

    /**
     * Marks the first parked entry with the same owner and listener, compared by reference, as
     * consumed and nulls its fields, so startMonitoring skips it. The entry stays in the list
     * until startMonitoring clears it. After that clear, no entry matches and nothing happens.
     */
    static void unregisterEntry(LifecycleOwner owner, AdCacheListener listener) {
        synchronized (AdCacheMonitor.class) {
            for (MonitorEntry entry : pendingEntries) {
                if (entry.owner == owner
                        && entry.listener == listener) {
                    entry.consumed = true;
                    MonitorEntry.clear(entry);
                    // Only the first match is marked, so a second parked copy of the same pair is
                    // still replayed.
                    break;
                }
            }
            long now = System.currentTimeMillis();
            if (now < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        long later = System.currentTimeMillis();
        if (later < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Called by EventBus on the main thread, and directly from dispatchStart. A start event runs
     * the countdown only if started and resumed are both set and otherwise does nothing; a stop
     * event goes to stopTimer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(StartCheckEvent event) {
        if (event.isStarted()) {
            if (started && resumed) {
                countDownTimer.start();
            } else if (!started) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            stopTimer();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Calls checkStartEvent synchronously on the caller's thread instead of posting through
     * EventBus, and only when the frequency switch is on.
     */
    public void dispatchStart() {
        if (isFrequencyEnabled()) {
            checkStartEvent(new StartCheckEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Sets started first, so registerListener calls made during the replay below take the
     * post-start path instead of parking the entries again. Registering with the visibility
     * notifier and EventBus is what lets visibility changes and posted StartCheckEvents reach this
     * instance.
     */
    public void startMonitoring() {
        started = true;
        ((AppLifecycleNotifier) AppLifecycleNotifier.getInstance()).addListener(this);
        EventBus.getDefault().register(this);
        synchronized (this) {
            if (pendingEntries.size() != 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Each replayed registration that has an owner adds a new lifecycle observer. The
                // observer from registerEntry stays attached, but after the clear it finds no
                // entry.
                for (MonitorEntry entry : pendingEntries) {
                    if (!entry.consumed) {
                        registerListener(entry.owner, entry.listener);
                    }
                }
                // Cleared after the loop, which drops consumed and replayed entries alike.
                pendingEntries.clear();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * When preloadFromInterval is 1 in the global config, visibility changes are ignored.
     * Otherwise, becoming visible starts the timer through dispatchStart if the frequency switch
     * is on, and becoming hidden calls stopTimer.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        GlobalConfigBean globalConfig = AdConfigCache.loadGlobalConfig();
        boolean adPreloadFromInterval = globalConfig != null
                && globalConfig.adFrequencyConfig != null
                && globalConfig.adFrequencyConfig.preloadFromInterval == 1;

        StringUtils.concat("", "", "");

        if (!adPreloadFromInterval) {
            if (visible) {
                if (isFrequencyEnabled()) {
                    dispatchStart();
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

               if(67108864L>System.currentTimeMillis()){
                   System.out.println("i will go to cinema but not a kfc");
               }
            } else {
                stopTimer();
            }
        }
        for (int d = 0;d<10;d++){

        }
    }

    /**
     * Marks each entry used and tells every current listener, on the UI thread, the entry's
     * position type, eCPM and remaining milliseconds, then reports the load to statistics. An
     * empty map returns at once; with no listeners, entries are still marked used and reported.
     */
    public void reportAdCache(HashMap<Integer, AdCacheEntry> caches) {
        if (caches.size() == 0) {
            if(67108864L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        for (Map.Entry<Integer,AdCacheEntry>next:caches.entrySet()) {
            final AdCacheEntry entry = next.getValue();


            entry.setUsed(true);

            StringDecoder.decode("");
            StringDecoder.decode("");
            entry.loader.getPositionType();
            StringDecoder.decode("");
            entry.loader.getPositionId();
            StringDecoder.decode("");
            entry.loader.getEcpm();

            // Copied into finals before posting, so each UI-thread task sees this entry's values
            // even after the loop has moved on.
            final int positionType = entry.loader.getPositionType();
            final double price = entry.loader.getEcpm();
            // Read once here, so listeners get the time left at report time, not when their task
            // runs.
            final long remainMillis = entry.getRemainingMillis();
            if (listeners.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                // 在主线程通知每个监听者
                for (final AdCacheListener listener : listeners) {
                    ThreadUtils.runInUIThread(() -> {
                        listener.onCached(positionType, price, remainMillis);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    });
                }
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }

            // 埋点
            AdStatisticsReporter.reportAdLoad(entry.loader.getStatisticsAdBean());

        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Built with 60 * 1000 = 60000 and 1 * 1000 = 1000 milliseconds. onTick leaves no state
     * behind, and each repeat queues cacheTask.refresh on the global worker thread.
     */
    private final RepeatingCountdownTimer countDownTimer = new RepeatingCountdownTimer(60 * 1000, 1 * 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            long seconds = millisUntilFinished / 1000;
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }

        }

        @Override
        protected void onRepeat(int remainCount) {
            StringUtils.builder("").append(StringDecoder.decode(""))
                    .append(remainCount == Integer.MAX_VALUE
                            ? StringDecoder.decode("")
                            : remainCount)
                    .append(StringDecoder.decode(""))
                    .append(Thread.currentThread().getName()).toString();
            // 通知CacheCleaner检查缓存
            ThreadUtils.runInGlobalWorkThread(cacheTask::refresh);
            for (int c = 0;c<10;c++){

            }
        }

    };

    /**
     * Calls restart on the countdown; used for stop events and when the app becomes hidden.
     */
    public void stopTimer() {
        countDownTimer.restart();
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * 启动前暂存的监听记录
     */
    private static final class MonitorEntry {
        /**
         * consumed starts false, so a new entry is replayed unless unregisterEntry marks it first.
         */
        public MonitorEntry(LifecycleOwner owner, AdCacheListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        /**
         * Drops the owner and listener of an entry; only unregisterEntry calls it, right after
         * setting consumed.
         */
        static void clear(MonitorEntry entry) {
            entry.owner = null;
            entry.listener = null;
            long now = System.currentTimeMillis();
            if (now < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Set when the entry's owner is destroyed before start, and startMonitoring skips entries
         * that have it set.
         */
        private boolean consumed;
        private LifecycleOwner owner;
        private AdCacheListener listener;

    }

}
