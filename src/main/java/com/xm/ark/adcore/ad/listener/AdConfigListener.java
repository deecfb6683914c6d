/*
 * Callback pair for a position-config request: one method receives the loaded bean, the other an
 * error code and message.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置请求结果回调
 */
public interface AdConfigListener {

    void onConfigLoaded(PositionConfigBean positionConfigBean);

    void onConfigFailed(int code, String errorMsg);
}
