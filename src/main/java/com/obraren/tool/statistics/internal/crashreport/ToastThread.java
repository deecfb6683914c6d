/*
 * Background thread that shows the crash tip toast using its CrashHandler's context.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.obraren.tool.statistics.R;

class ToastThread extends Thread {
    final CrashHandler owner;

    ToastThread(CrashHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Gives this non-main thread a message queue so the Toast can show; loop then blocks
        // serving it until the looper quits.
        Looper.prepare();
        Toast.makeText(CrashHandler.getContext(this.owner), R.string.crash_tip, Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
