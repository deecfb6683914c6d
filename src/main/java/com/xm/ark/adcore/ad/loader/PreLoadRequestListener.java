/*
 * Handles the outcome of a preload request for a PreLoadManager. A failure only clears the
 * manager's loading flag. A success hands the PreLoadBean to PreLoadManager.preloadBean, together
 * with whether the response came from cache.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.base.net.ICommonRequestListener;

class PreLoadRequestListener implements ICommonRequestListener {

    final PreLoadManager manager;
    final boolean fromCache;

    PreLoadRequestListener(PreLoadManager manager, boolean fromCache) {
        this.manager = manager;
        this.fromCache = fromCache;
    }

    @Override
    public void onFail(String errMsg) {
        // Clearing the flag lets the manager start another request.
        manager.loading.set(false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Any data that is not a PreLoadBean throws ClassCastException here.
        PreLoadBean preloadBean = (PreLoadBean) data;

        // The loading flag is not cleared on this path, so the success branch is left to
        // PreLoadManager.preloadBean.
        PreLoadManager.preloadBean(manager, preloadBean, this.fromCache);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
