/*
 * Opens AppStopOperationActivity from the stored context, adding FLAG_ACTIVITY_NEW_TASK so the
 * launch also works from a non-Activity context.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;

public final class AppStopLauncher implements Runnable {

    public final Context context;

    public AppStopLauncher(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(context, AppStopOperationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
