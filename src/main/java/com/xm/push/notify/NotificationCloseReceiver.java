/*
 * Cancels the resident notification only when the incoming action is ACTION_CLOSE_NOTIFY; any
 * other intent delivered here is ignored. The static field only stores whatever instance is handed
 * to setReceiver, and registering and unregistering it are left to the caller.
 */
package com.xm.push.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xm.push.LocalPushManager;

/**
 * 常驻通知上的关闭按钮 (com.xm.notify.CLOSE_NOTIFY): 收起常驻通知。主进程启动时动态注册, 实例存在这里以便重注册前注销。
 */
public class NotificationCloseReceiver extends BroadcastReceiver {

    private static NotificationCloseReceiver receiver;

    public static NotificationCloseReceiver getReceiver() {
        return receiver;
    }

    public static void setReceiver(NotificationCloseReceiver closeReceiver) {
        receiver = closeReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LocalPushManager.ACTION_CLOSE_NOTIFY.equals(intent.getAction())) {
            LocalPushManager.cancelResidentNotification(context);
        }
    }
}
