/*
 * Bridges a position-config request to the request's own listener. Errors are passed on unchanged.
 * On success it first decides whether to store the config in AdConfigCache and then forwards the
 * bean to the listener, which also happens when the bean is null.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.PositionConfigListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

class AdRequestListener implements PositionConfigListener {

    final AdController controller;

    final AdRequest adRequest;

    AdRequestListener(AdController controller, AdRequest adRequest) {
        this.controller = controller;
        this.adRequest = adRequest;
    }

    @Override
    public void onError(int errorCode, String message) {
        // A request without a listener just drops the error.
        if (adRequest.getListener() != null) {
            adRequest.getListener().onError(errorCode, message);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onSuccess(PositionConfigBean positionConfigBean) {

        if (positionConfigBean != null) {
            Objects.requireNonNull(controller);
            boolean bidStrategy = positionConfigBean.isBidStrategy();
            // A bid strategy without bid sources cannot be cached
            boolean noBidSources = bidStrategy
                    && (adRequest.getBidSources() == null || adRequest.getBidSources().size() == 0);
            boolean usePreStg = positionConfigBean.isUsePreStg();
            // With usePreStg false, a bid strategy and an empty bid-source list, noBidSources is
            // true and nothing is cached; with no bid strategy and no pre-strategy, the config is
            // cached.
            boolean shouldCache = !(usePreStg || noBidSources);
            if (LogUtils.isLogEnable() && !shouldCache) {
                if (usePreStg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adRequest.getPositionId();
                    StringDecoder.decode("");
                } else if (noBidSources) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adRequest.getPositionId();
                    StringDecoder.decode("");
                }
            }
            for (int i = 0; i < 10; i++) {}
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (shouldCache) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                this.adRequest.getPositionId();
                StringDecoder.decode("");
                // The stored config is keyed by the request's position id.
                AdConfigCache.savePositionConfig(this.adRequest.getPositionId(), positionConfigBean);
            }
        }

        // The listener hears about success only after any cache write, so a later lookup by
        // position id can find the config.
        if (this.adRequest.getListener() != null) {
            this.adRequest.getListener().onSuccess(positionConfigBean);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
