// Stand-in for AndroidVideoCache's HttpUrlSource (com.danikula.videocache), not served by any registry: the
// length of the remote video, asked of its server once.
package com.danikula.videocache;

import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpUrlSource {
    private final String url;
    private long length = Long.MIN_VALUE;

    public HttpUrlSource(String url) {
        this.url = url;
    }

    public synchronized long length() throws ProxyCacheException {
        if (length == Long.MIN_VALUE) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                length = connection.getContentLengthLong();
            } catch (Exception e) {
                throw new ProxyCacheException("Error fetching info from " + url, e);
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
        return length;
    }
}
