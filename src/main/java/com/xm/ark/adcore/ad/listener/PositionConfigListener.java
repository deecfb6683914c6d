/*
 * Callback for one position-config request, which ends in either onSuccess with the parsed bean or
 * onError with a code and message.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置请求回调
 */
public interface PositionConfigListener {

    void onSuccess(PositionConfigBean positionConfigBean);

    void onError(int errorCode, String message);
}
