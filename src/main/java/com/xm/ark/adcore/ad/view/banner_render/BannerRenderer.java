package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 广告横幅渲染器
 *
 */
public interface BannerRenderer {

    /**
     * 为指定的原生广告素材进行渲染
     */
    void render(NativeAd<?> ad);

}
