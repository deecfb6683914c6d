/*
 * Handles a click on a feed ad's close control. It detaches the renderer's ad container from the
 * view tree, and also detaches the container's parent when that parent's class name matches one of
 * four names. It then tells the ad's listener that the ad closed and forwards the click to the
 * Sensors Data click tracker.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;

public final class AdCloseClickListener implements View.OnClickListener {

    public final BaseFeedRender feedRender;


    public final NativeAd ad;

    @Override
    public final void onClick(View view) {
        // The parent is read before the container is removed, because removing the container
        // clears its parent reference and getParent() would then return null.
        ViewGroup adParent = (ViewGroup) feedRender.mAdContainer.getParent();
        // Any exception while checking or removing the parent is swallowed, so the container
        // removal and the close callback below still run.
        try {
            if (adParent != null) {
                String parentClassName = adParent.getClass().getName();
                // 父容器为特定类型时一并移除
                if (StringDecoder.decode("") .equals(parentClassName)
                        || StringDecoder.decode("") .equals(parentClassName)
                        || StringDecoder.decode("") .equals(parentClassName)
                        || StringDecoder.decode("") .equals(parentClassName)) {
                    ViewUtils.removeParent(adParent);
                }
            }

        } catch (Exception e) {
        }
        try {
            ViewUtils.removeParent(feedRender.mAdContainer);
        } catch (Exception e) {
        }
        // The listener is optional. When it is null, the closed callback is simply skipped.
        IAdListener adListener = ad.getAdListener();
        if (adListener != null) {
            adListener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public AdCloseClickListener(BaseFeedRender feedRender, NativeAd nativeAd) {
        this.feedRender = feedRender;
        this.ad = nativeAd;
    }
}
