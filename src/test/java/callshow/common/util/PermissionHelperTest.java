package callshow.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The key of a request names the permission group it asks for; granted groups answer at once. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private static final class Result implements PermissionHelper.OnPermissionCallback {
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
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);

        Result contacts = new Result();
        PermissionHelper.requestPermission(app, "flash_contract", contacts);
        assertEquals("granted", contacts.outcome);

        // the call group is not granted, and there is no screen to ask from
        Result call = new Result();
        PermissionHelper.requestPermission(app, "flash_permission_call", call);
        assertEquals("denied", call.outcome);
    }
}
