/*
 * Supplies the native ad renderer for ringtone list ad items: every request gets a new
 * FeedAdRender built from the context and container, whatever ad type or data is passed in.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.content.Context
import android.view.ViewGroup
import com.xm.ark.adcore.ad.data.result.NativeAd
import com.xm.ark.adcore.ad.view.style.INativeAdRender
import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory
import unnamed.FeedAdRender

// 铃声item广告适配器
object RingtoneAdRenderFactory : INativeAdRenderFactory {
    /**
     * 获取广告渲染器
     * @param type  广告类型id
     * @param context  上下文
     * @param container  广告容器
     * @param data        广告数据
     */
    override fun getNativeAdRender(
        type: Int,
        context: Context,
        container: ViewGroup,
        data: NativeAd<*>
    ): INativeAdRender {
        // A fresh render is made on each call, so no renderer is shared between containers.
        val render = FeedAdRender(context, container)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return render
    }
}
