package com.quavafen.callmodule.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.permission.fake.activity.JiGuangPermissionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class OVPermissionImplTest {

    /** With the runtime permissions given, the overlay decides: on, the flow answers granted at once; off, it opens the special-permission repair dialog and answers nothing yet. */
    @Test
    public void grantedAnswersAtOnceElseTheRepairDialogOpens() {
        Application app = RuntimeEnvironment.getApplication();
        // the runtime permissions the flow asks for are hidden strings (decode("") gives "")
        shadowOf(app).grantPermissions("");
        // so are the service names: the telecom service answers under the hidden one, with this app as default dialer
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        shadowOf(telecom).setDefaultDialerPackage(app.getPackageName());
        shadowOf(app).setSystemService("", telecom);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        ShadowSettings.setCanDrawOverlays(true);
        new OVPermissionImpl("").checkAndRequestPermission(activity, granted -> {
            answers.add(granted);
            return Unit.INSTANCE;
        });
        assertEquals(1, answers.size());
        assertTrue(answers.get(0));

        ShadowSettings.setCanDrawOverlays(false);
        new OVPermissionImpl("").checkAndRequestPermission(activity, granted -> {
            answers.add(granted);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        boolean repairShown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            repairShown |= f instanceof OVSpecialPermissionDialog;
        }
        assertTrue(repairShown);
    }

    /** The vendor-style permission page marks what is on and offers to open what is off. */
    @Test
    public void permissionPageMarksWhatIsOnAndOffersWhatIsOff() {
        // here the app may write settings, and the accessibility service is off
        JiGuangPermissionListActivity page = Robolectric.buildActivity(JiGuangPermissionListActivity.class).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.tv_system_setting).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_system_setting_state).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_flow_window).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_flow_window_state).getVisibility());
    }
}
