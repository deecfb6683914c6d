/*
 * Keeps one shared HttpProxyCacheServer, created from VideoCacheHelper on the first request and
 * returned unchanged on later calls.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.util.VideoCacheHelper

object CacheServerHolder {

    private lateinit var server: HttpProxyCacheServer

    fun getProxyServer(context: Context): HttpProxyCacheServer {
        if (!::server.isInitialized) {
            server = VideoCacheHelper.getProxy()
        }
        return server
    }
}
