/*
 * Adds getCloseBtn to NativeAdRenderWrapper. The cast of the stored render always succeeds because
 * the only constructor accepts an IInteractionAdRender.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

/**
 * 包一层插屏渲染器（优量汇加载器用）：各调用转给原渲染器
 */
public class InteractionAdRenderWrapper extends NativeAdRenderWrapper implements IInteractionAdRender {

    public InteractionAdRenderWrapper(IInteractionAdRender render) {
        super(render);
    }

    @Override
    public View getCloseBtn() {
        return ((IInteractionAdRender) render).getCloseBtn();
    }
}
