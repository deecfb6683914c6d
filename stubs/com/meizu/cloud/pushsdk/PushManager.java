// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves: push is not
// available here, so register() registers nothing and no push id ever arrives.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
