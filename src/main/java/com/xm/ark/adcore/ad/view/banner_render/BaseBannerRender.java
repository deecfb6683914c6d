/*
 * Base for banner renderers, holding the shared 16:9 default ratio and a settable ratio field.
 */
package com.xm.ark.adcore.ad.view.banner_render;

/**
 * 广告渲染器的基类
 */
public abstract class BaseBannerRender implements BannerRenderer {

    public static final float DEFAULT_RATIO = 16f / 9;

    float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

}
