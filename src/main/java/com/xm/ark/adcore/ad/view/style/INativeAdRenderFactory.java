/*
 * A hook the host supplies through AdWorkerParams to build its own renderer from the style,
 * container and ad.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 自定义信息流样式：按广告样式返回渲染器，返回 null 时用默认样式
 */
public interface INativeAdRenderFactory {

    INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup container, NativeAd<?> nativeAd);
}
