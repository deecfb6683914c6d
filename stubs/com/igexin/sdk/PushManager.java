// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: push is not available
// here, so initialize() registers nothing and no client id ever arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
