// Stand-in for the vivo push SDK (com.vivo.push), which no registry serves: push is not available here,
// so turning it on fails (a non-zero state, on the main looper) and there is no registration id.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    private static final int NOT_AVAILABLE = -1;
    private static volatile PushClient instance;

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PushClient.class) {
                if (instance == null) {
                    instance = new PushClient();
                }
            }
        }
        return instance;
    }

    /**
     * Empty, so it never throws VivoPushException, which the vivo SDK's initialize() throws when
     * its setup fails.
     */
    public void initialize() throws VivoPushException {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(NOT_AVAILABLE));
        }
    }

    public String getRegId() {
        return null;
    }
}
