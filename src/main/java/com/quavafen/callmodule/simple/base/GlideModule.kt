/*
 * Configures the app-wide Glide instance through an annotation-processed AppGlideModule. Images
 * decode at reduced colour depth on low-RAM devices, hardware bitmaps are disallowed, and the
 * memory cache is sized to two screens. Glide calls applyOptions while building its singleton,
 * before it serves any request.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callshow.StringDecoder

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val requestOptions = RequestOptions()
        // If the system service is missing, setup aborts with NullPointerException. The result is
        // then cast to ActivityManager, which throws ClassCastException if it is another kind of
        // service.
        val activityManager = context.getSystemService(StringDecoder.decode(""))
                ?: throw NullPointerException(StringDecoder.decode("")).also {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory but gives up
        // alpha.
        val decodeFormat = if ((activityManager as ActivityManager).isLowRamDevice)
            DecodeFormat.PREFER_RGB_565
        else
            DecodeFormat.PREFER_ARGB_8888
        requestOptions.format(decodeFormat)
        requestOptions.disallowHardwareConfig()
        builder.setDefaultRequestOptions(requestOptions)

        val calculator = MemorySizeCalculator.Builder(context).let {
            // Asks for a cache holding about two full-screen bitmaps, still subject to the
            // calculator's own limits.
            it.setMemoryCacheScreens(2f)
            it.build()
        }
        builder.setMemoryCache(LruResourceCache(calculator.getMemoryCacheSize().toLong()))

        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Returning false stops Glide from scanning the manifest for legacy module declarations.
     */
    override fun isManifestParsingEnabled(): Boolean {
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }

        return false
    }
}
