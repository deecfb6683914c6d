// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves:
// init; until it is called there is no load manager (the app treats that as "not ready").
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static volatile KsLoadManager loadManager;
    private static volatile boolean personalRecommend = true;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        if (loadManager == null) {
            // The config is ignored here, while the real SDK uses its app id to set up the ad
            // service.
            loadManager = new PlaceholderLoadManager(context.getApplicationContext());
        }
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }
}
