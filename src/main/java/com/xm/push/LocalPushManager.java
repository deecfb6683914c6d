/*
 * Shows or withdraws one ongoing notification according to a flag kept in MmkvStore, so the choice
 * survives restarts. init is called at start-up to create the channel and re-post the notification
 * when the flag is on. setEnabled, which setPushEnabled only forwards to, stores the flag and
 * posts or cancels at once. Opening goes through ShortcutHelper with a RESIDENT_NOTIFICATION
 * parcel. Closing is done by whoever handles ACTION_CLOSE_NOTIFY, and that handler calls
 * cancelResidentNotification.
 */
package com.xm.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obraren.tool.utils.MmkvStore;

import callshow.common.function.shortcut.ShortcutHelper;
import callshow.common.function.shortcut.ShortcutParcel;
import callshow.common.function.shortcut.ShortcutType;

/**
 * 本地推送: 应用自己发的通知。开启时通知栏常驻一条入口通知, 点开以"常驻通知栏"入口打开应用;
 * 通知上的关闭按钮发出 com.xm.notify.CLOSE_NOTIFY, 由 NotificationCloseReceiver 收起它。
 */
public final class LocalPushManager {

    public static final String ACTION_CLOSE_NOTIFY = "com.xm.notify.CLOSE_NOTIFY";
    /**
     * This value is the notification id, the request code of both PendingIntents and the parcel's
     * last argument. Changing it moves all three together, and a notification posted under the old
     * id would no longer be cancelled.
     */
    public static final int RESIDENT_NOTIFICATION_ID = 7001;
    private static final String CHANNEL_ID = "local_push";
    private static final String KEY_ENABLED = "local_push_enabled";

    private LocalPushManager() {
    }

    /** 建通知渠道; 推送开着时补上常驻通知 */
    public static void init(Context context) {
        // Notification channels exist only from Android 8.0. Re-creating the same channel id on
        // every launch leaves any importance the user has already chosen unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
        }
        // The flag defaults to false, so nothing is shown until setEnabled(true) has been called
        // once.
        if (MmkvStore.getBooleanOrDefault(KEY_ENABLED, false)) {
            showResidentNotification(context);
        }
    }

    public static void setEnabled(Context context, boolean enabled) {
        MmkvStore.putBoolean(KEY_ENABLED, enabled);
        if (enabled) {
            showResidentNotification(context);
        } else {
            cancelResidentNotification(context);
        }
    }

    public static void setPushEnabled(Context context, boolean enabled) {
        setEnabled(context, enabled);
    }

    public static void cancelResidentNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(RESIDENT_NOTIFICATION_ID);
    }

    private static void showResidentNotification(Context context) {
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        ShortcutParcel parcel = new ShortcutParcel(ShortcutType.RESIDENT_NOTIFICATION, appName.toString(), "",
                String.valueOf(RESIDENT_NOTIFICATION_ID));
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so each
        // post carries the current parcel. Activity and broadcast PendingIntents are matched
        // separately, so sharing the request code does not make them collide.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent open = PendingIntent.getActivity(context, RESIDENT_NOTIFICATION_ID,
                ShortcutHelper.createIntent(context, parcel), flags);
        PendingIntent close = PendingIntent.getBroadcast(context, RESIDENT_NOTIFICATION_ID,
                new Intent(ACTION_CLOSE_NOTIFY).setPackage(context.getPackageName()), flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setContentText("点击设置来电秀")
                .setContentIntent(open)
                .addAction(0, "关闭", close)
                .setOngoing(true);
        NotificationManagerCompat.from(context).notify(RESIDENT_NOTIFICATION_ID, builder.build());
    }
}
