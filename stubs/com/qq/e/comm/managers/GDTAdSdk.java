// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// init; there is no bidding service, so the ad manager has no buyer id.
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManager {
        private GDTAdManager() {
        }

        public String getBuyerId(Map<String, Object> extras) {
            return null;
        }
    }
}
