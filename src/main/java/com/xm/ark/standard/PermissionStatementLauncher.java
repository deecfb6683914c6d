/*
 * Delays opening PermissionStatementActivity by 500 ms on the main thread, so a permission request
 * settled sooner never shows it. Only one launch is pending at a time: scheduleStatement cancels
 * the previous one first. cancelScheduled both drops a pending launch and closes an open statement
 * by posting StatementEvent.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.greenrobot.eventbus.EventBus;

public class PermissionStatementLauncher {

    private Handler handler;
    /**
     * Read when the message fires, not when it is queued, so the most recently scheduled text is
     * the one shown.
     */
    private String statement;

    public PermissionStatementLauncher() {
        handler = new LaunchHandler(Looper.getMainLooper());
    }

    public void scheduleStatement(String statement) {
        // This also posts StatementEvent, so a statement already on screen closes before the new
        // one is queued.
        cancelScheduled();
        this.statement = statement;
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 500);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void cancelScheduled() {
        handler.removeMessages(1);
        EventBus.getDefault().post(new PermissionStatementActivity.StatementEvent());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs on the main looper and starts the activity from the application context, which has no
     * task of its own, hence FLAG_ACTIVITY_NEW_TASK.
     */
    private class LaunchHandler extends Handler {
        LaunchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Context context = SdkBootstrap.getApplication();
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);
                String statement = PermissionStatementLauncher.this.statement;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                intent.putExtra(StringDecoder.decode(""), statement);
                context.startActivity(intent);
            }
            for (int i = 0; i < 10; i++) {
            }
        }
    }
}
