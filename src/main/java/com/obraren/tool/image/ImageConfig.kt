/*
 * Collects image-loading settings through a builder block and hands them once to ConfigApiImpl.
 * build creates a new config and runs the caller's init block on it, so the block can set the
 * cache directory, cache size, cross-fade duration and error drawable. It then passes those four
 * values to setup and returns the config. The setters only store values, so changes made to the
 * returned object after build are not passed on.
 */
package com.obraren.tool.image

import android.app.Application
import android.os.Build
import androidx.annotation.DrawableRes
import com.obraren.tool.image.glide.ConfigApiImpl

/**
 * The private constructor means instances come only from build, so setup runs for every config
 * that is created.
 */
class ImageConfig private constructor() {
    var cacheDir: String? = null
        get() {
            val dir = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return dir
        }
        set(dir) {
            field = dir
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    /**
     * Defaults to 200 * 1024 * 1024 = 209,715,200 bytes (200 MiB), which is forwarded unchanged as
     * the disk cache size.
     */
    var cacheSize: Long = 200 * 1024 * 1024
        get() {
            val size = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return size
        }
        set(size) {
            field = size
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    /**
     * Null means no duration was chosen; ConfigApiImpl.setup then keeps its current cross-fade
     * value instead of overwriting it.
     */
    var crossFadeDuration: Int? = null
        get() {
            val duration = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return duration
        }
        set(duration) {
            field = duration
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    /**
     * Drawable resource id for failed loads; null is forwarded as-is and clears the stored error
     * drawable.
     */
    @DrawableRes
    var defaultError: Int? = null
        get() {
            val res = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return res
        }
        set(@DrawableRes res) {
            field = res
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    companion object {
        fun build(appContext: Application, init: ImageConfig.() -> Unit): ImageConfig {
            val config = ImageConfig()
            // init must run before setup, because the setup call reads whatever the block has just
            // assigned.
            config.init()

            // The settings land in companion-object fields, so a later build replaces the values
            // stored by an earlier one.
            ConfigApiImpl().setup(
                appContext,
                config.cacheDir,
                config.cacheSize,
                config.crossFadeDuration,
                config.defaultError
            )
            for (i in 0 until 10) {
            }
            return config
        }
    }
}
