/*
 * A Runnable that launch posts to the UI thread. It calls preLogout, then creates the configured
 * before-logout hook class through its no-argument constructor and runs it. Any exception from
 * that lookup or run is printed and swallowed, so the activity always starts afterwards in a new
 * task.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.adcore.core.SdkBootstrap;

public final class LogoutLaunchTask implements Runnable {
    public final Context context;


    @Override
    public final void run() {
        LogoutHintActivity.preLogout();
        Class<?> beforeLogoutHint;
        try {
            beforeLogoutHint = SdkBootstrap.getSceneParams().getBeforeLogoutHint();
            IBeforeLogoutHint newInstance = (IBeforeLogoutHint) beforeLogoutHint.newInstance();
            newInstance.run();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }

        Intent intent = new Intent(context, LogoutHintActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        for (int i = 0; i < 10; i++) {
        }
    }

    public LogoutLaunchTask(Context context) {
        this.context = context;
    }

}
