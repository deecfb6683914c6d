// Stand-in for AndroidVideoCache's HttpProxyCacheServerClients (com.danikula.videocache), not served by any
// registry: the per-url cache of one video.
package com.danikula.videocache;

public final class HttpProxyCacheServerClients {
    private final HttpProxyCache proxyCache;

    HttpProxyCacheServerClients(String url, HttpProxyCacheServer server) {
        proxyCache = new HttpProxyCache(new HttpUrlSource(url),
                new FileCache(server.getCacheFile(url), server.getTempCacheFile(url)));
    }

    public HttpProxyCache getProxyCache() {
        return proxyCache;
    }
}
