/*
 * Calls PermissionChecker2.checkPermission with the application context for two permission types
 * and compares the returned state constants. Type 1 follows Robolectric's overlay setting and must
 * flip from STATE_DENIED to STATE_GRANTED. Type 3 must answer STATE_UNKNOWN on the plain
 * Robolectric device, which has no vendor security app.
 */
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionChecker2Test {

    @Test
    public void floatWindowStateFollowsTheOverlaySetting() {
        Application app = RuntimeEnvironment.getApplication();
        // ShadowSettings holds this flag globally, so each state is set explicitly right before
        // the check it drives.
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(PermissionChecker2.STATE_DENIED, PermissionChecker2.checkPermission(app, 1, 2));
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(PermissionChecker2.STATE_GRANTED, PermissionChecker2.checkPermission(app, 1, 2));
    }

    @Test
    public void autoStartIsUnknownWithoutAVendorSecurityApp() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(PermissionChecker2.STATE_UNKNOWN, PermissionChecker2.checkPermission(app, 3, 2));
    }
}
