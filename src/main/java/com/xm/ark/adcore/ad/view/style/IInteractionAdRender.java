package com.xm.ark.adcore.ad.view.style;

import android.view.View;

/**
 * 插屏（原生拼装）广告渲染器
 */
public interface IInteractionAdRender extends INativeAdRender {

    /**
     * 关闭按钮，无则返回 null
     */
    View getCloseBtn();
}
