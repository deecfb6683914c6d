// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves:
// runs the stand-in's callbacks on the main looper, as the SDK answers on the main thread.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    static void post(Runnable r) {
        HANDLER.post(r);
    }
}
