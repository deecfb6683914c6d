/*
 * Implements ConfigApi by storing image-loading settings in companion-object fields that all
 * instances share, so values given to setup outlive the instance that received them. setup always
 * copies the cache directory, cache size and error drawable. It changes the cross-fade duration
 * only when a non-null value is given, otherwise the previous value stays, starting at 250.
 */
package com.obraren.tool.image.glide

import android.content.Context
import android.os.Build
import com.obraren.tool.image.api.ConfigApi

class ConfigApiImpl : ConfigApi {

    companion object {
        /**
         * The cross-fade fallback stays in effect until setup receives a non-null duration.
         */
        private const val DEFAULT_DURATION = 250

        /**
         * Null until configured; setup overwrites it with whatever is passed, including null.
         */
        var diskCacheDir: String? = null
            set(value) {
                field = value
                for (i in 0 until 10) {
                }
            }
            get() {
                val dir = field
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return dir
            }

        /**
         * 200 * 1024 * 1024 = 209,715,200 bytes, the same default that ImageConfig starts with.
         */
        var diskCacheSize: Long = 200 * 1024 * 1024
            set(value) {
                field = value
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
            get() {
                val size = field
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return size
            }

        /**
         * Drawable resource id; a null passed to setup resets it to null.
         */
        var defaultError: Int? = null
            set(value) {
                field = value
                for (i in 0 until 10) {
                }
            }
            get() {
                val error = field
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return error
            }

        var defaultCrossFadeDuration: Int = DEFAULT_DURATION
            set(value) {
                field = value
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            get() {
                val duration = field
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return duration
            }
    }

    override fun setup(
        context: Context,
        cacheDir: String?,
        cacheSize: Long,
        crossFadeDuration: Int?,
        error: Int?,
    ) {
        // These three assignments happen before the null check, so they take effect even when no
        // duration is given.
        diskCacheDir = cacheDir
        diskCacheSize = cacheSize
        defaultError = error
        // Example: a call with 400 followed by a call with null leaves defaultCrossFadeDuration at
        // 400, not back at 250.
        if (crossFadeDuration == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        defaultCrossFadeDuration = crossFadeDuration
        for (i in 0 until 10) {
        }
    }
}
