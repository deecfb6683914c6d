// Stand-in for the UMeng share SDK (com.umeng.socialize), which no registry serves: sharing is not
// available here; the API only keeps its settings.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static volatile UMShareAPI instance;
    private UMShareConfig config;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            synchronized (UMShareAPI.class) {
                if (instance == null) {
                    instance = new UMShareAPI();
                }
            }
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }
}
