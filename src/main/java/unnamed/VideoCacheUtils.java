/*
 * Maps a remote media URL to a local URL served by one shared HttpProxyCacheServer, which is built
 * from the app context when the class loads.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

public class VideoCacheUtils {

    private static HttpProxyCacheServer proxyServer = new HttpProxyCacheServer(Utils.getApp());

    /**
     * Null or empty input returns an empty string without touching the proxy.
     */
    public static String getProxyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return proxyServer.getProxyUrl(url);
    }
}
