// Stand-in for the ShuMeng device-id SDK (cn.shuzilm.core), which no registry serves: the ids are not
// available here, so every id request is answered at once with no id (null).
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    private Main() {
    }

    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
    }

    /**
     * Calls back with null at once, before returning; the real SDK sends an id.
     */
    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }
}
