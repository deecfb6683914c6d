/*
 * Wraps an AdConfigListener for one position. A freshly loaded config is saved under positionId
 * before being passed on, and failures are forwarded unchanged. A null listener only turns off
 * forwarding; saving still happens.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;

/**
 * 广告位配置请求成功后先存入本地缓存（请求失败时回退用），再回调给调用方
 */
class ConfigResultListener implements AdConfigListener {

    final AdConfigController controller;
    final AdConfigListener listener;
    final String positionId;

    ConfigResultListener(AdConfigController controller, AdConfigListener listener, String positionId) {
        this.controller = controller;
        this.listener = listener;
        this.positionId = positionId;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean positionConfigBean) {
        // A bean flagged isCache already came from the cache, so writing it back is skipped. A
        // null bean is forwarded but not stored.
        if (positionConfigBean != null && !positionConfigBean.isCache()) {
            AdConfigCache.savePositionConfig(positionId, positionConfigBean);
        }
        if (listener != null) {
            listener.onConfigLoaded(positionConfigBean);
        }
    }

    @Override
    public void onConfigFailed(int code, String errorMsg) {
        if (listener != null) {
            listener.onConfigFailed(code, errorMsg);
        }
    }
}
