/*
 * Holds the display options shared by the default feed renderers, set before rendering and kept in
 * protected fields for subclasses to read.
 */
package com.xm.ark.adcore.ad.view.style;

import java.util.Map;

/**
 * 默认信息流渲染器的公共部分：广告样式、摇一摇开关、附加信息与展示开关
 */
public abstract class BaseNativeAdRender implements IInteractionAdRender {

    /**
     * The setters only store values; nothing here redraws, so a change takes effect only where a
     * subclass reads it during rendering.
     */
    protected int adStyle;
    protected boolean shakeEnable;
    protected Map<String, String> extraInfos;
    protected boolean enableDownloadGuide;
    protected boolean wrapHeight;
    protected boolean displayMarquee;

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    public void setExtraInfos(Map<String, String> extraInfos) {
        this.extraInfos = extraInfos;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        this.enableDownloadGuide = enable;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
    }
}
