/*
 * Collects a load source and turns it into a Request whose into() starts a Glide load. The
 * cross-fade and error defaults are read from ConfigApiImpl when into() runs, not when build()
 * runs, so setup done after build still applies.
 */
package com.obraren.tool.image.api

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.obraren.tool.image.glide.ConfigApiImpl

/**
 * 图片加载参数: source 为图片来源 (url、文件、资源 id ...), build() 得到可 into 到 ImageView 的请求
 */
class ImageApiBuilder {
    private var source: Any? = null

    fun source(source: Any?) {
        this.source = source
    }

    fun build(): Request = Request(source)

    class Request internal constructor(private val source: Any?) {
        fun into(view: ImageView) {
            var request = Glide.with(view).load(source)
                .transition(DrawableTransitionOptions.withCrossFade(ConfigApiImpl.defaultCrossFadeDuration))
            // The error drawable is attached only when a default exists; otherwise Glide's own
            // failure handling applies.
            ConfigApiImpl.defaultError?.let { request = request.error(it) }
            request.into(view)
        }
    }
}
