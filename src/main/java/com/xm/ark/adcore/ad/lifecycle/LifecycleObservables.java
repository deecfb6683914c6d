/*
 * Gives an Activity a Lifecycle that observers can follow; bind wraps the activity in a
 * LifecycleObservable and adds the observer. An activity that is a LifecycleOwner lends its own
 * lifecycle. For any other activity, a LifecycleRegistry is created and fed from Application
 * activity callbacks, ignoring events from other activities. unbind removes the observer and, in
 * the registry case, the callbacks; the callbacks also remove themselves when the activity is
 * destroyed.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * 让观察者跟随某个 Activity 的生命周期; 不是 LifecycleOwner 的 Activity 由 Application 的页面回调驱动
 */
public final class LifecycleObservables {

    private LifecycleObservables() {
    }

    /**
     * Each call creates a new LifecycleObservable. The caller must keep the returned object to
     * unbind later.
     */
    public static LifecycleObservable bind(Activity activity, LifecycleObserver observer) {
        LifecycleObservable observable = new LifecycleObservable(activity);
        observable.lifecycle.addObserver(observer);
        return observable;
    }

    /** 一个 Activity 的生命周期 */
    public static final class LifecycleObservable implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final Lifecycle lifecycle;

        LifecycleObservable(Activity activity) {
            this.activity = activity;
            if (activity instanceof LifecycleOwner) {
                lifecycle = ((LifecycleOwner) activity).getLifecycle();
            } else {
                // 绑定时页面已创建, 展示广告时一般在前台
                LifecycleRegistry registry = new LifecycleRegistry(this);
                // Starting at RESUMED means an observer added in bind is moved through ON_CREATE,
                // ON_START and ON_RESUME at once, which matches an activity already on screen.
                registry.setCurrentState(Lifecycle.State.RESUMED);
                lifecycle = registry;
                // These callbacks arrive for every activity in the app, which is why dispatch
                // compares against activity by identity.
                activity.getApplication().registerActivityLifecycleCallbacks(this);
            }
        }

        public void unbind(LifecycleObserver observer) {
            lifecycle.removeObserver(observer);
            // A LifecycleOwner activity never registered callbacks, so only the registry case
            // unregisters here.
            if (!(activity instanceof LifecycleOwner)) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        private void dispatch(Activity which, Lifecycle.Event event) {
            // Only events for this activity reach the registry. The instanceof check also skips
            // the activity's own lifecycle, which is driven by the activity itself.
            if (which == activity && lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // After ON_DESTROY the registry is DESTROYED, so the callbacks are
                    // unregistered to stop receiving events for other activities.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        }

        @Override
        public void onActivityCreated(@NonNull Activity a, Bundle savedInstanceState) {
            dispatch(a, Lifecycle.Event.ON_CREATE);
        }

        @Override
        public void onActivityStarted(@NonNull Activity a) {
            dispatch(a, Lifecycle.Event.ON_START);
        }

        @Override
        public void onActivityResumed(@NonNull Activity a) {
            dispatch(a, Lifecycle.Event.ON_RESUME);
        }

        @Override
        public void onActivityPaused(@NonNull Activity a) {
            dispatch(a, Lifecycle.Event.ON_PAUSE);
        }

        @Override
        public void onActivityStopped(@NonNull Activity a) {
            dispatch(a, Lifecycle.Event.ON_STOP);
        }

        /**
         * Saving state has no matching Lifecycle.Event, so nothing is dispatched.
         */
        @Override
        public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity a) {
            dispatch(a, Lifecycle.Event.ON_DESTROY);
        }
    }
}
