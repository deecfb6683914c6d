// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache, in the fork the app uses:
// cache/temp files and clients reachable), not served by any registry. It runs no local proxy: a url whose
// cache file is complete is answered with that file's uri, any other with the original url (what the real
// server answers when its proxy can't be reached). Files live under the cache directory, named by the url's MD5.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final Map<String, HttpProxyCacheServerClients> clients = new HashMap<>();

    public HttpProxyCacheServer(Context context) {
        this(new File(context.getCacheDir(), "video-cache"));
    }

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
        cacheRoot.mkdirs();
    }

    public String getProxyUrl(String url) {
        File cached = getCacheFile(url);
        // A cached file is returned without touching its modification time, unlike
        // AndroidVideoCache, which touches it so that its LRU eviction keeps recently served
        // files.
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, fileName(url));
    }

    public File getTempCacheFile(String url) {
        return new File(cacheRoot, fileName(url) + ".download");
    }

    public synchronized HttpProxyCacheServerClients getClients(String url) throws ProxyCacheException {
        HttpProxyCacheServerClients c = clients.get(url);
        if (c == null) {
            c = new HttpProxyCacheServerClients(url, this);
            clients.put(url, c);
        }
        return c;
    }

    private static String fileName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String ext = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5)) + ext;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private File cacheRoot;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        // the stand-in keeps every file: the limits are accepted and not enforced
        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
