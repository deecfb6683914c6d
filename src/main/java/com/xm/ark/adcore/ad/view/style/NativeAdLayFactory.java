/*
 * Builds the fallback feed renderer.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 默认信息流样式：宿主未给出自定义样式（AdWorkerParams.cusStyleRenderFactory）时使用
 */
public final class NativeAdLayFactory {

    private NativeAdLayFactory() {
    }

    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup container, NativeAd<?> nativeAd) {
        // Each call returns a new VideoDrawStyle inflated against the container, whatever adStyle
        // or ad is passed.
        return new VideoDrawStyle(context, container);
    }
}
