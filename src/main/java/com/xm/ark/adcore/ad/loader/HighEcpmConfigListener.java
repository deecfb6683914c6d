/*
 * Request callback for the high-eCPM position config. It stamps times on the owning
 * HighEcpmPositionLoader, reports failures as statistics, and forwards a loader-merged config to
 * the wrapped listener. On success the new config is also saved through AdConfigCache. On failure,
 * a config given at construction, if any, is delivered instead of the error.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsResultBean;
import com.xm.ark.base.net.ICommonRequestListener;

import unnamed.AdStatisticsReporter;

class HighEcpmConfigListener implements ICommonRequestListener {
    final HighEcpmPositionLoader loader;
    final ICommonRequestListener listener;
    /**
     * Fallback for a failed request; when null, the failure message is passed on to listener.
     */
    final HighEcpmPositionConfigBean config;

    HighEcpmConfigListener(HighEcpmPositionLoader loader, ICommonRequestListener listener, HighEcpmPositionConfigBean config) {
        this.loader = loader;
        this.listener = listener;
        this.config = config;
    }

    /**
     * 请求失败时上报失败信息，若已有配置则回调该配置，否则回调失败
     *
     * @param message 失败信息
     */
    @Override
    public void onFail(String message) {
        // Only lastLoadTime moves on failure; lastFetchTime is set only in onSuccess.
        this.loader.lastLoadTime = System.currentTimeMillis();
        StatisticsResultBean resultBean = new StatisticsResultBean();
        resultBean.errorType = StringDecoder.decode("");
        resultBean.resultInfo = message;
        AdStatisticsReporter.reportAdBean(resultBean);
        if (this.config != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            this.listener.onSuccess(this.loader.mergeConfigItems(this.config));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            this.listener.onFail(message);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 服务端最新的配置保存到本地缓存
     *
     * @param response 服务端返回的配置
     */
    @Override
    public void onSuccess(Object response) {
        // A response of another type throws ClassCastException here, before any timestamp changes.
        HighEcpmPositionConfigBean configBean = (HighEcpmPositionConfigBean) response;
        this.loader.lastFetchTime = System.currentTimeMillis();
        this.loader.lastLoadTime = System.currentTimeMillis();
        this.listener.onSuccess(this.loader.mergeConfigItems(configBean));
        // The save runs after the listener call, so an exception from the listener leaves the
        // cache unchanged.
        AdConfigCache.saveHighEcpmConfig(configBean);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
