/*
 * Holds the process Application, a lifecycle tracker registered on it, and a main-thread Handler
 * for delayed work. init and the FileProvider subclass supply the Application, falling back to
 * reflection when no context is given. setApplication registers the tracker once and moves it when
 * an Application of a different class arrives. The tracker keeps an activity list ordered oldest
 * to newest and counts started activities to report foreground and background changes. It also
 * swaps soft input modes around stop and resume, and on destroy fires per-activity listeners and
 * clears InputMethodManager fields that still point into the dying window.
 */
package com.test.rommatch.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class Utils {
    @SuppressLint({"StaticFieldLeak"})
    private static Application application;
    /**
     * Created in the static block, so it exists before any setApplication call registers it.
     */
    private static final ActivityTracker activityTracker;

    /**
     * Bound to the main looper, so work passed to runDelayedOnMain runs on the UI thread.
     */
    private static final Handler mainHandler;

    public static void runDelayedOnMain(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Without a context, the Application is found through reflection; otherwise the context's
     * application context is cast to Application.
     */
    public static void init(Context context) {
        if (context == null) {
            setApplication(findApplicationReflectively());
        } else {
            setApplication(((Application) context.getApplicationContext()));
        }
    }

    // Detaches InputMethodManager view references that still point into the given window.
    static void clearLeakedInputMethodViews(Window window) {
        // Sets up the Application if init never ran, because the service lookup below needs it.
        Application localApp = application;
        if (localApp == null) {
            localApp = findApplicationReflectively();
            setApplication(localApp);
        }

        InputMethodManager manager = (InputMethodManager) localApp.getSystemService(StringDecoder.decode(""));
        if (manager == null) {
            return;
        }

        // Each name is looked up as a declared InputMethodManager field. A name that does not
        // exist throws, and only that entry is skipped.
        String[] fieldArray = new String[]{StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };

        int fieldCount = fieldArray.length;
        int index = 0;

        while (true) {
            if (index >= fieldCount) {
                return;
            }

            String fieldName = fieldArray[index];
            // Any reflection failure for this field is swallowed by the empty catch, and the loop
            // moves on to the next name.
            try {
                Field field = InputMethodManager.class.getDeclaredField(fieldName);
                if (field != null) {

                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }

                    Object fieldValue = field.get(manager);

                    if (fieldValue instanceof View) {

                        // Only views whose root is this window's decor root are nulled, so
                        // references into other windows stay in place.
                        if (((View) fieldValue).getRootView() == window.getDecorView().getRootView()) {
                            field.set(manager, null);
                        }
                    }
                }
            } catch (final Throwable t) {
            }
            ++index;
        }
    }

    /**
     * On the first call, a null argument falls back to reflection and the tracker is registered.
     * Later calls with null or a same-class Application change nothing. A different class moves
     * the tracker and clears its activity list, so activities from the old Application are
     * dropped.
     */
    public static void setApplication(Application application) {
        if (Utils.application == null) {
            if (application == null) {
                Utils.application = findApplicationReflectively();
            } else {
                Utils.application = application;
            }
            Utils.application.registerActivityLifecycleCallbacks(activityTracker);
            return;
        } else if (application != null && application.getClass() != Utils.application.getClass()) {
            Utils.application.unregisterActivityLifecycleCallbacks(activityTracker);
            ActivityTracker tracker = activityTracker;
            tracker.activityStack.clear();

            Utils.application = application;
            Utils.application.registerActivityLifecycleCallbacks(tracker);
        }
    }

    /**
     * Obtains the Application by invoking, by name and through reflection, a static accessor and
     * then an instance accessor. It never returns null: a null result or any caught reflection
     * error ends in a NullPointerException.
     */
    private static Application findApplicationReflectively() {
        try {
            @SuppressLint({"PrivateApi"}) Class clz = Class.forName(StringDecoder.decode(""));
            Object activityThread = clz.getMethod(StringDecoder.decode("")).invoke(null);
            Object app = clz.getMethod(StringDecoder.decode("")).invoke(activityThread);
            if (app != null) {
                return (Application) app;
            } else {
                throw new NullPointerException(StringDecoder.decode(""));
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        throw new NullPointerException(StringDecoder.decode(""));
    }

    static {
        StringDecoder.decode("");
        activityTracker = new ActivityTracker();
        Executors.newFixedThreadPool(3);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * When the platform creates this provider, onCreate passes the provider's context to init and
     * reports a successful start by returning true.
     */
    public final static class FileProvider4UtilCode extends FileProvider {
        @Override
        public boolean onCreate() {
            init(getContext());
            return true;
        }
    }

    static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Ordered oldest to newest. trackActivity moves a returning activity to the end, so
         * getLast is the most recently tracked one.
         */
        final LinkedList<Activity> activityStack = new LinkedList<>();
        /**
         * Each value is told about foreground and background changes. A null value ends the loop,
         * so listeners after it are not called for that change.
         */
        final Map<Object, ForegroundListener> foregroundListeners = new HashMap<>();
        /**
         * Listeners keyed by activity; the whole entry is dropped once it has fired on destroy.
         */
        final Map<Activity, Set<ActivityDestroyListener>> destroyListeners = new HashMap<>();
        /**
         * Starts minus stops, not counting configuration-change stops. Falling to zero or below
         * marks the app as backgrounded.
         */
        private int startedCount = 0;
        /**
         * Goes down by one for each stop caused by a configuration change, and the next start pays
         * it back instead of raising startedCount. Example: a rotation stops A, so
         * configChangeCount becomes -1 while startedCount stays 1. The new A's start returns
         * configChangeCount to 0, so the app never looks backgrounded.
         */
        private int configChangeCount = 0;
        /**
         * Starts false, so the first launch sends no onForeground; only a resume after a
         * background switch does.
         */
        private boolean inBackground = false;

        private void notifyForegroundState(boolean inForeground) {
            if (foregroundListeners.isEmpty()) {
                return;
            }

            for (ForegroundListener listener : foregroundListeners.values()) {
                if (listener == null) {
                    return;
                }
                if (inForeground) {
                    listener.onForeground();
                } else {
                    listener.onBackground();
                }
            }
        }

        private void trackActivity(Activity activity) {
            // Activities of one fixed class name are never put in the list.
            if (StringDecoder.decode("").equals(activity.getClass().getName())) {
                return;
            }

            // An activity already present but not last is moved to the end; one already last is
            // left where it is.
            if (activityStack.contains(activity)) {
                if (!activityStack.getLast().equals(activity)) {
                    activityStack.remove(activity);
                    activityStack.addLast(activity);
                }
            } else {
                activityStack.addLast(activity);
            }
        }

        // Stores the soft input mode in the decor view tag while stopped and restores it afterwards.
        private void adjustSoftInput(final Activity activity, boolean start) {
            // Called with true from onActivityStopped and false from onActivityResumed, so start
            // means the activity is being stopped.
            if (start) {
                int softInputMode = activity.getWindow().getAttributes().softInputMode;
                activity.getWindow().getDecorView().setTag(-123, softInputMode);
                activity.getWindow().setSoftInputMode(3);
            } else {
                final Object tag = activity.getWindow().getDecorView().getTag(-123);
                // With no stored Integer (the activity has not been stopped yet), the current mode
                // is left as it is.
                if (!(tag instanceof Integer)) {
                    return;
                }

                // The saved mode is restored 100 ms later on the main handler rather than at once.
                Utils.runDelayedOnMain(new Runnable() {
                    @Override
                    public void run() {
                        activity.getWindow().setSoftInputMode((Integer) tag);
                    }
                }, 100L);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only before Android O, or when animators are disabled: if the reflected
            // ValueAnimator field reads 0, it is set to 1.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || !ValueAnimator.areAnimatorsEnabled()) {
                try {
                    Field field = ValueAnimator.class.getDeclaredField(StringDecoder.decode(""));
                    field.setAccessible(true);
                    // The field is static, hence the null receiver for get and set.
                    float value = (Float) field.get(null);
                    if (value == 0f) {
                        field.set(null, 1f);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            trackActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // While backgrounded, tracking waits for onActivityResumed, which tracks every time.
            if (!inBackground) {
                trackActivity(activity);
            }
            if (configChangeCount < 0) {
                ++configChangeCount;
            } else {
                ++startedCount;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            trackActivity(activity);
            // Only the first resume after a switch to background notifies, so moving between
            // foreground activities sends nothing.
            if (inBackground) {
                inBackground = false;
                notifyForegroundState(true);
            }
            adjustSoftInput(activity, false);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A configuration-change stop is recorded in configChangeCount, so the matching
            // restart is not counted as a new start.
            if (activity.isChangingConfigurations()) {
                --configChangeCount;
            } else {
                --startedCount;
                if (startedCount <= 0) {
                    inBackground = true;

                    notifyForegroundState(false);
                }
            }
            // Saves the current soft input mode so the next resume can restore it.
            adjustSoftInput(activity, true);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);

            // Removing through the iterator lets the matching entry go during iteration without a
            // ConcurrentModificationException.
            Iterator<Map.Entry<Activity, Set<ActivityDestroyListener>>> iterator =
                    destroyListeners.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Activity, Set<ActivityDestroyListener>> entry = iterator.next();
                // Keys are compared by identity, not equals.
                if (entry.getKey() == activity) {
                    for (ActivityDestroyListener key : entry.getValue()) {
                        key.onActivityDestroyed(activity);
                    }

                    iterator.remove();
                }
            }

            // Runs after the listeners to drop InputMethodManager references into this activity's
            // window.
            Utils.clearLeakedInputMethodViews(activity.getWindow());
        }
    }

    /**
     * Registered per activity in destroyListeners and called when that activity is destroyed,
     * after which its entry is removed.
     */
    public interface ActivityDestroyListener {
        void onActivityDestroyed(Activity activity);
    }

    /**
     * onBackground fires when started activities drop to zero; onForeground fires on the next
     * resume.
     */
    public interface ForegroundListener {

        void onForeground();

        void onBackground();
    }

}
