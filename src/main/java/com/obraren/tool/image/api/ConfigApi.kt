/*
 * Sets up the image library once: disk cache directory and size, cross-fade duration and default
 * error drawable. The nullable parameters let callers leave a setting out.
 */
package com.obraren.tool.image.api

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * 图片库的全局配置: 磁盘缓存目录与大小、渐显时长、默认错误图
 */
interface ConfigApi {
    fun setup(
        context: Context,
        cacheDir: String?,
        cacheSize: Long,
        crossFadeDuration: Int?,
        @DrawableRes error: Int?,
    )
}
