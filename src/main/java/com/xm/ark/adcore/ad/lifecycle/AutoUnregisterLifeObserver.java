/*
 * Turns the single onStateChanged callback into one abstract method per lifecycle event. On
 * ON_DESTROY it removes itself from the source's lifecycle after onDestroy has run, so a subclass
 * never unregisters by hand. Any other event value falls to the default branch and is ignored.
 */
package com.xm.ark.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 把生命周期事件转成 onCreate/onStart/onResume/onPause/onStop/onDestroy, 页面销毁后自动取消监听
 */
public abstract class AutoUnregisterLifeObserver implements LifecycleEventObserver {

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy();
                // Removal comes after onDestroy so the subclass still receives the destroy
                // callback. After that the owner's lifecycle no longer holds this observer.
                source.getLifecycle().removeObserver(this);
                break;
            default:
                break;
        }
    }

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();
}
