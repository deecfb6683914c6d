// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves:
// runs the stand-in's callbacks on the main looper, as the SDK answers on the main thread.
package com.kwad.sdk.api;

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
