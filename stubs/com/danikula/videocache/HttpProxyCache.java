// Stand-in for AndroidVideoCache's HttpProxyCache (com.danikula.videocache), not served by any registry: a video's
// source and its cache file.
package com.danikula.videocache;

public final class HttpProxyCache {
    public final HttpUrlSource source;
    public final FileCache cache;

    HttpProxyCache(HttpUrlSource source, FileCache cache) {
        this.source = source;
        this.cache = cache;
    }
}
