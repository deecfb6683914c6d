/*
 * Forwards the lifecycle of the Activity an ad is shown in to overridable hooks. One observer per
 * loader is created lazily. Each of its callbacks calls a private handler, which resolves the log
 * tag and then calls the matching protected hook. reInitObservable moves that observer from the
 * previous binding to a new Activity, and preDoShow calls it before every show. After a show,
 * checkAndRemoveInSpecialType can link removal of the observer to the shown view for the listed
 * source types. The fields observable and lifecycleObserver hold the state shared by these steps.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigConverter;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleObservables;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 转发 Activity 的生命周期
 */
public abstract class LifeCycleLoader {


    /**
     * Holds the binding from the last successful reInitObservable. It stays null until a live
     * Activity is bound, and removeObserver does not clear it.
     */
    protected com.xm.ark.adcore.ad.lifecycle.LifecycleObservables.LifecycleObservable observable;

    private String tag = StringDecoder.decode("");
    /**
     * An AdLoader subclass reports its own AD_LOG_TAG, and any other subclass uses the field tag.
     */
    private String tag() {
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }

    private void handlerOnResume() {
        tag();
        String msg = this + StringDecoder.decode("");

        onResume();
    }

    /**
     * The lifecycle hooks here are empty by default; subclasses override only the events they
     * need.
     */
    protected void onResume() {

    }

    private void handlerOnPause() {
        tag();
        String msg = this + StringDecoder.decode("");

        onPause();
    }

    protected void onPause() {

    }

    private void handlerOnCreate() {
        tag();
        String msg = this + StringDecoder.decode("");

        onCreate();
    }

    protected void onCreate() {

    }

    private void handlerOnDestroy() {
        tag();
        String msg = this + StringDecoder.decode("");

        onDestroy();
    }

    protected void onDestroy() {

    }

    private void handlerOnStart() {
        tag();
        String msg = this + StringDecoder.decode("");

        onStart();
    }

    protected void onStart() {

    }

    private void handlerOnStop() {
        tag();
        String msg = this + StringDecoder.decode("");

        onStop();
    }

    protected void onStop() {

    }

    /**
     * Created once and then reused, so unbind always receives the same instance that bind was
     * given earlier.
     */
    protected LifecycleObserver lifecycleObserver;

    /**
     * 展示广告前
     */
    protected void preDoShow(Activity activity) {

        //重新绑定监听
        reInitObservable(activity);

    }

    /**
     * 展示广告后
     */
    protected void postDoShow(ViewGroup view, int sourceType, AdSourceType[] ableShowView) {
        // Lifecycle tracking after a show is limited to the source types listed in ableShowView.
        checkAndRemoveInSpecialType(view, sourceType, ableShowView);
    }

    /**
     * 显示之后的处理
     */
    protected void checkAndRemoveInSpecialType(ViewGroup view, int sourceType, AdSourceType[] ableShowView) {
        // An empty array leaves this false, so nothing is bound. A null array throws
        // NullPointerException. For example, sourceType 3 with an entry whose getType() is 3 sets
        // this true and stops the loop.
        boolean contansThisSource = false;
        for (AdSourceType adSourceType : ableShowView) {

            if (adSourceType.getType() == sourceType) {
                contansThisSource = true;
                break;
            }

        }

        if (contansThisSource && view != null) {

            // removeObserver is handed to AdConfigConverter as the callback tied to this view, so
            // the observer is detached through the view instead of waiting for the Activity.
            AdConfigConverter.bindUnregisterListener(view, null, LifeCycleLoader.this::removeObserver);
        }
    }

    /**
     * 移除绑定的监听
     */
    protected void removeObserver() {
        if (observable != null) {
            StringDecoder.decode("");
            // getLifecycleObserver returns the cached instance, which matches the one passed to
            // bind.
            observable.unbind(getLifecycleObserver());
        }
    }

    /**
     * 重新绑定到 Activity 的生命周期
     */
    protected void reInitObservable(Activity activity) {
        // The previous binding is removed first, so an earlier Activity stops sending events and
        // the observer is never bound twice.
        removeObserver();
        // For a null or destroyed Activity the old binding is still removed, but observable keeps
        // its old reference.
        if (activity != null && !activity.isDestroyed()) {
            observable = LifecycleObservables.bind(activity, getLifecycleObserver());
        }
    }

    protected LifecycleObserver getLifecycleObserver() {
        if (lifecycleObserver == null) {
            // Each callback calls the private handler of the same name, which then calls the
            // protected hook.
            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onDestroy() {
                    LifeCycleLoader.this.handlerOnDestroy();
                    for (int i = 0; i < 10; i++) {}

                }

                @Override
                public void onCreate() {
                    LifeCycleLoader.this.handlerOnCreate();
                    for (int i = 0; i < 10; i++) {}

                }

                @Override
                public void onPause() {
                    LifeCycleLoader.this.handlerOnPause();
                    for (int i = 0; i < 10; i++) {}

                }

                @Override
                public void onResume() {
                    LifeCycleLoader.this.handlerOnResume();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onStart() {
                    LifeCycleLoader.this.handlerOnStart();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onStop() {
                    LifeCycleLoader.this.handlerOnStop();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                }
            };
        }
        return lifecycleObserver;
    }


}
