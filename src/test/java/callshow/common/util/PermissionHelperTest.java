/*
 * Drives PermissionHelper with the application context, where there is no screen to show a system
 * prompt, so the outcome shows only what is already granted. Result records which callback ran,
 * and checking it right after the call shows the answer came synchronously. The second test shows
 * NotificationPermissionDialog in a bare FragmentActivity and follows its open button to the
 * settings intent it starts.
 */
package callshow.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import callshow.common.R;
import callshow.common.function.permission.notification.NotificationPermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The key of a request names the permission group it asks for; granted groups answer at once. The notification
 * guide's open button takes the user to this app's notification settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private static final class Result implements PermissionHelper.OnPermissionCallback {
        /**
         * Starts as "none" so that a request which calls neither callback can be told apart from a
         * denial.
         */
        String outcome = "none";

        @Override
        public void onGranted() {
            outcome = "granted";
        }

        @Override
        public void onDenied() {
            outcome = "denied";
        }
    }

    @Test
    public void contactKeyIsGrantedByContactPermissionsAlone() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the contact permissions are granted, which leaves the call group ungranted for the
        // second request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);

        Result contacts = new Result();
        PermissionHelper.requestPermission(app, "flash_contract", contacts);
        // Having both contact permissions granted is enough for "flash_contract" to report granted
        // with no prompt.
        assertEquals("granted", contacts.outcome);

        // the call group is not granted, and there is no screen to ask from
        Result call = new Result();
        PermissionHelper.requestPermission(app, "flash_permission_call", call);
        assertEquals("denied", call.outcome);
    }

    @Test
    public void notificationGuideOpensTheAppsNotificationSettings() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotificationPermissionDialog guide = new NotificationPermissionDialog();
        Bundle from = new Bundle();
        from.putString("key_from", "home");
        guide.setArguments(from);
        guide.show(host.getSupportFragmentManager(), "notification");
        // show() commits its fragment transaction asynchronously. Idling the main looper runs that
        // transaction, so the dialog's view exists before requireView, which would otherwise throw
        // IllegalStateException.
        shadowOf(Looper.getMainLooper()).idle();

        guide.requireView().findViewById(R.id.btn_open).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The package extra must be this app's own, so that the settings page opens on this app's
        // notification switches.
        assertEquals(host.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
