/*
 * Keeps a static list of ActivityListener objects and, once init has hooked into the Application,
 * turns each activity lifecycle event into two things: calls to those listeners and EventBusHelper
 * posts tagged with an integer code (1 to 6 for create through destroy, 11 and 12 for the extra
 * start and stop cases). Starts and stops move a counter kept in MmkvStore up and down. When that
 * counter rises to 1 the app is marked foreground, and when it falls to 0 it is marked background.
 * Listeners can be registered at any time, but lifecycle events only flow after init has run.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.core.bus.EventBusHelper;
import com.obraren.tool.utils.AppUtils2;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ScrollListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity生命周期
 */
public class ActivityLifecycleDispatcher {
    /**
     * Copy-on-write list, so a dispatch loop walks a snapshot and is not disturbed by a
     * registerCallback call made during or alongside it.
     */
    private static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    private static final String launchCountKey = StringDecoder.decode("");

    private static final String pendingFlagKey = StringDecoder.decode("");

    public interface ActivityListener {
        /**
         * Activity Create时回调
         */
        void onActivityCreated2(Activity activity);

        /**
         * Activity Stop时回调
         */
        void onActivityStopped2(Activity activity);

        /**
         * Activity Start时回调
         */
        void onActivityStarted2(Activity activity);

        /**
         * Activity destroyed
         */
        void onActivityDestroyed(Activity activity);
    }

    /**
     * Calls every registered listener's onActivityDestroyed in registration order. Null entries
     * are skipped because registerCallback does not reject null.
     */
    static void dispatchDestroyed(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
        for (int i = 0; i < 10; i++) {}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Calls onActivityCreated2 on each non-null listener. It is run for every created activity,
     * not just the first one.
     */
    static void dispatchCreated(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityCreated2(activity);
            }
        }
        int i = 0;
        for (int j = 0; j < 10; j++) {}
        for (; i < 10; i++) {}
    }

    /**
     * Calls onActivityStopped2 on each non-null listener. The lifecycle callback calls it only
     * when its stop counter reaches zero, so listeners see one stop per move to the background,
     * not one per activity.
     */
    static void dispatchStopped(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStopped2(activity);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Calls onActivityStarted2 on each non-null listener. The lifecycle callback calls it only
     * when a stored flag was set, not on every activity start.
     */
    static void dispatchStarted(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStarted2(activity);
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        long sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 注册 activity生命周期变化回调
     */
    public static void registerCallback(ActivityListener listener) {
        // The contains check keeps the list free of duplicates, so a listener registered twice is
        // still called once per event; a null listener can be added once and is then skipped at
        // dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Must run before lifecycle events are wanted, because only the callback registered here feeds
     * the dispatch methods and the event bus.
     */
    public static void init(Application application) {
        // Only the process whose name equals the package name resets the stored counter to 0 and
        // the flag to false. Values left behind by an earlier run that never reached its stops are
        // cleared, while other processes sharing the store do not wipe the main process's state.
        if (application.getPackageName().equals(AppUtils2.getProcessName())) {
            // 去掉启动次数
            MmkvStore.putInt(launchCountKey, 0);
            MmkvStore.putBoolean(pendingFlagKey, false);
        }

        // activit生命周期回调
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Listeners are told before the event bus post with code 1, so bus subscribers can
                // rely on listeners having already seen the activity.
                dispatchCreated(activity);
                EventBusHelper.post(StringDecoder.decode(""), 1);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Push is switched on again at every activity start, whatever state other code
                // left it in.
                PushSwitch.setEnabled(true);
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                EventBusHelper.post(StringDecoder.decode(""), 2);
                // 增加启动次数
                int count = MmkvStore.getInt(StringDecoder.decode(""), 0) + 1;
                MmkvStore.putInt(StringDecoder.decode(""), count);
                // The count is read back from the store rather than taken from the local value. A
                // reading of exactly 1 marks the change from no visible activity to one.
                if (MmkvStore.getInt(StringDecoder.decode(""), 0) == 1) {
                    // 回到前台
                    ScrollListener.setForeground(true);
                }

                // The stored flag is cleared before the listeners and the code-11 post run, so a
                // second start that happens meanwhile does not fire them again.
                if (MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), false)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    MmkvStore.putBoolean(StringDecoder.decode(""), false);
                    dispatchStarted(activity);
                    EventBusHelper.post(StringDecoder.decode(""), 11);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                EventBusHelper.post(StringDecoder.decode(""), 3);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                EventBusHelper.post(StringDecoder.decode(""), 4);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                EventBusHelper.post(StringDecoder.decode(""), 5);
                // 减少启动次数
                int count = MmkvStore.getInt(StringDecoder.decode(""), 0) - 1;
                MmkvStore.putInt(StringDecoder.decode(""), count);
                // The flag is stored as true only when no started activity remains, and is reset
                // to false on any other stop.
                MmkvStore.putBoolean(StringDecoder.decode(""), count == 0);
                // A count of zero means the app has left the foreground: listeners get
                // onActivityStopped2, the foreground state is cleared, and code 12 is posted, in
                // that order.
                if (count == 0) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    dispatchStopped(activity);
                    // 切到后台
                    ScrollListener.setForeground(false);
                    EventBusHelper.post(StringDecoder.decode(""), 12);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Listeners hear of the destroy before the code-6 post, the same order used for
                // creation.
                dispatchDestroyed(activity);
                EventBusHelper.post(StringDecoder.decode(""), 6);
                for (int i = 0; i < 10; i++) {}
            }
        });
    }
}
