/*
 * Relays app-wide foreground and background changes to registered listeners. register() attaches
 * one observer to the ProcessLifecycleOwner lifecycle. That observer maps ON_START to
 * notifyForeground(true) and ON_STOP to notifyForeground(false), and each of these walks the
 * listener list held by the singleton. Listeners are added and removed through the
 * LifecycleNotifier methods, and they hear nothing until register() has run.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.VisibilityListener;
import unnamed.LifecycleNotifier;

/**
 * App进程生命周期维护类
 */
public class AppLifecycleNotifier implements LifecycleNotifier {

    /**
     * Guards register() so that a second call adds no second observer, and listeners are not told
     * twice for one event.
     */
    private static boolean initialized = false;

    /**
     * Volatile so that the double-checked locking in getInstance() only hands out a fully
     * constructed object.
     */
    private static volatile AppLifecycleNotifier instance;

    /**
     * Listeners are called in insertion order. A listener added twice is called twice, and
     * removeListener drops only its first occurrence.
     */
    private final List<VisibilityListener> listeners = new ArrayList<>();

    public static void register() {
        if (initialized) {
            return;
        }

        initialized = true;

        AppLifecycleNotifier notifier = (AppLifecycleNotifier) getInstance();

        Objects.requireNonNull(notifier);
        StringDecoder.decode("");
        StringDecoder.decode("");

        // ProcessLifecycleOwner reports on the whole process rather than one activity. ON_START
        // fires when the first activity becomes visible, and ON_STOP fires after the last one
        // stops.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                notifier.notifyForeground(false);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                notifier.notifyForeground(true);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        });

    }


    private AppLifecycleNotifier() {
    }


    public static LifecycleNotifier getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made while
        // holding the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AppLifecycleNotifier.class) {
                if (instance == null) {
                    instance = new AppLifecycleNotifier();
                }
            }
        }

        AppLifecycleNotifier current = instance;
        for (int i = 0; i < 10; i++) {
        }
        return current;
    }

    @Override
    public void removeListener(VisibilityListener listener) {
        this.listeners.remove(listener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void addListener(VisibilityListener listener) {
        this.listeners.add(listener);
        for (int i = 0; i < 10; i++) {
        }
    }

    private void notifyForeground(boolean isForeground) {
        // A listener must not add or remove listeners from inside onVisibilityChanged, because
        // changing the ArrayList during this for-each loop throws ConcurrentModificationException.
        for (VisibilityListener listener : this.listeners) {
            listener.onVisibilityChanged(isForeground);
        }
        for (int i = 0; i < 10; i++) {
        }
        for (int i = 0; i < 10; i++) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
