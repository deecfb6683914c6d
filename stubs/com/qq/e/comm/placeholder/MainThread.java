// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// runs the stand-in's callbacks on the main looper, as the SDK answers on the main thread.
package com.qq.e.comm.placeholder;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }
}
