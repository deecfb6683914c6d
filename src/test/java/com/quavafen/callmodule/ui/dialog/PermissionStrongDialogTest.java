/*
 * Shows PermissionStrongDialog for the call-show permission on a bare FragmentActivity and clicks
 * its open button. It then reads the next activity the host started from Robolectric's record of
 * started intents. Only the component class name is compared, so the test pins the target screen
 * but not its extras or flags.
 */
package com.quavafen.callmodule.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.activity.FixToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionStrongDialogTest {

    /** For a call-show permission the strong dialog's open button goes to the one-key fix tool. */
    @Test
    public void openButtonStartsTheFixTool() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionStrongDialog dialog = new PermissionStrongDialog(PermissionStrongDialog.Companion.getCALLSHOW(), activity);
        dialog.show(activity.getSupportFragmentManager(), "strong");
        // show() commits the fragment transaction asynchronously. Idling the main looper creates
        // the dialog's view and binding before the button is used.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getBinding().btnOpen.performClick();

        // getNextStartedActivity returns null when nothing was started, so a missing start fails
        // on the next line with a NullPointerException rather than an assertion message.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FixToolActivity.class.getName(), started.getComponent().getClassName());
    }
}
