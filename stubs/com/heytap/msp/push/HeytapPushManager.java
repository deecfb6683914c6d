// Stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push), which no registry serves: push is not
// supported here, a registration fails (a non-zero code, on the main looper), and there is no
// notification permission to ask for.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static final int NOT_AVAILABLE = -1;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(NOT_AVAILABLE, "Heytap push is not available"));
        }
    }

    public static void requestNotificationPermission() {
    }
}
