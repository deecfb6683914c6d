/*
 * Wraps a process-wide HttpProxyCacheServer and PreloadManager, so videos are played and preloaded
 * through a local caching proxy. initCache must run first. Until it succeeds, preload does
 * nothing, getProxyUrl returns an empty string, getCachedUrl returns null, and getProxy throws
 * because proxyServer is lateinit. proxyServer is assigned before preloadManager, so a non-null
 * preloadManager means the proxy exists.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.os.Build
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.videocache.PreloadManager
import java.util.Objects

object VideoCacheHelper {

    private var preloadManager: PreloadManager? = null

    /**
     * Entries are only added, never removed, so each URL is preloaded at most once per process.
     */
    private val preloadedUrls = mutableListOf<String>()

    private lateinit var proxyServer: HttpProxyCacheServer

    @JvmStatic
    fun preload(url: String) {
        if (preloadManager == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        //避免重复预加载
        if (preloadedUrls.contains(url)) {
            for (i in 0 until 10) {
            }
            return
        }
        // The URL is recorded before preloading, so it stays marked even if preload throws, and
        // later calls skip it.
        preloadedUrls.add(url)
        preloadManager!!.preload(url, 12)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    @JvmStatic
    fun initCache(context: Context) {
        try {
            // The cache lives in context.cacheDir and is capped at 66 files and 1024*1024*1024 =
            // 1,073,741,824 bytes; that product still fits in an Int before widening.
            proxyServer = HttpProxyCacheServer.Builder(context)
                .cacheDirectory(context.cacheDir)
                .maxCacheFilesCount(66)
                .maxCacheSize((1024 * 1024 * 1024).toLong())
                .build()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            preloadManager = PreloadManager(context)
        } catch (e: Exception) {
            // setup failures are ignored; the helper then stays uninitialised
        }
    }

    @JvmStatic
    fun getProxy(): HttpProxyCacheServer {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return proxyServer
    }

    @JvmStatic
    fun getProxyUrl(url: String): String {
        if (preloadManager == null) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return ""
        }
        preloadManager!!.resolveUrl(url)
        val proxyUrl = proxyServer.getProxyUrl(url)
        // A blank proxy answer falls back to the original url rather than returning blank.
        val result = if (proxyUrl.isBlank()) {
            url
        } else {
            proxyUrl
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    @JvmStatic
    fun getCachedUrl(url: String): String? {
        if (preloadManager == null) {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return null
        }
        var cachedUrl: String? = null
        // An empty url, or one with no existing cache file, yields null; only a cache file already
        // on disk gives a proxy URL.
        if (url.isNotEmpty()) {
            Objects.requireNonNull(url, "Url can't be null!")
            if (proxyServer.getCacheFile(url).exists()) {
                cachedUrl = proxyServer.getProxyUrl(url)
            }
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return cachedUrl
    }

}
