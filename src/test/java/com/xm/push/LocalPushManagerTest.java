/*
 * Turns on LocalPushManager's resident notification and checks both of its intents through
 * Robolectric's notification and pending-intent shadows. The content intent must carry a
 * ShortcutParcel of type RESIDENT_NOTIFICATION under "shortcut_parcel". Firing the first action
 * broadcasts to the close receiver, registered by hand for the close action, and once the main
 * looper has delivered it the notification with the resident id is gone.
 */
package com.xm.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.xm.push.notify.NotificationCloseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import callshow.common.function.shortcut.ShortcutParcel;
import callshow.common.function.shortcut.ShortcutType;

@RunWith(RobolectricTestRunner.class)
public class LocalPushManagerTest {

    @Test
    public void residentNotificationOpensTheAppAndItsCloseButtonTakesItAway() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // as the main process registers it
        NotificationCloseReceiver.setReceiver(new NotificationCloseReceiver());
        app.registerReceiver(NotificationCloseReceiver.getReceiver(), new IntentFilter("com.xm.notify.CLOSE_NOTIFY"));
        LocalPushManager.init(app);
        LocalPushManager.setEnabled(app, true);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
        // No idle runs before this read, so setEnabled(true) must post the notification before it
        // returns.
        Notification resident = notifications.getNotification(LocalPushManager.RESIDENT_NOTIFICATION_ID);
        Intent open = shadowOf(resident.contentIntent).getSavedIntent();
        ShortcutParcel parcel = open.getParcelableExtra("shortcut_parcel");
        assertEquals(ShortcutType.RESIDENT_NOTIFICATION, parcel.getType());

        resident.actions[0].actionIntent.send();
        // The broadcast reaches the receiver only when the main looper runs, so the removal can be
        // seen only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(LocalPushManager.RESIDENT_NOTIFICATION_ID));
    }
}
