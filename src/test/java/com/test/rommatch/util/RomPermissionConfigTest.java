/*
 * Tests of how a ROM permission config turns into this device's permission lists. Before each
 * test, the PermissionManager singleton is pointed at the application and loaded with the built-in
 * list. applyConfig sends JSON through RomMatchHelper into
 * RomPermissionUtils.applyPermissionConfig, then runs the main looper so that work posted there is
 * finished. The tests check which group is chosen and the fallback to the built-in list. They also
 * check the all-granted rule, the repair list screen across recreation, and the guide toast.
 */
package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.fragment.PermissionListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.DeviceInfoHolder;
import unnamed.RomMatchHelper;

@RunWith(RobolectricTestRunner.class)
public class RomPermissionConfigTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The context is set before getInstance().init, so the manager has the application before
        // it takes the list.
        PermissionManager.setAppContext(app);
        PermissionManager.getInstance().init(app, RomPermissionUtils.buildPermissionList());
    }

    /** the config is read through the project's parser and matcher, and the matched group becomes the lists */
    private void applyConfig(String json) {
        // The JSON is given as an in-memory UTF-8 stream. The callback gets the parsed map and
        // applies it to the permission lists.
        RomMatchHelper.readPermissionConfig(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)),
                map -> RomPermissionUtils.applyPermissionConfig(app, DeviceInfoHolder.ofNullable(map)));
        // Idling makes sure any results posted to the main looper are applied before the test
        // reads the lists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps the permissions' order, so two id lists compare equal only when the same ids appear in
     * the same order.
     */
    private static List<Integer> ids(List<AutoPermission> permissions) {
        List<Integer> ids = new ArrayList<>();
        for (AutoPermission permission : permissions) {
            ids.add(permission.getId());
        }
        return ids;
    }

    @Test
    public void theFirstMatchingGroupOfTheConfigGivesThisDeviceItsPermissions() {
        // Two groups are given: the first has a rom condition, the second has no conditions. The
        // expected [1, 2] is the first group's allpermissions, not its permissions [1] and not the
        // second group's [31, 3]. So the first group matched, and getAllPermissions comes from
        // allpermissions.
        applyConfig("{\"match_items\":[{\"feature_items\":[{\"key\":\"rom\",\"condition\":\"equal\",\"value\":\"x\"}],"
                + "\"permissions\":[1],\"allpermissions\":[1,2]},{\"permissions\":[31],\"allpermissions\":[31,3]}]}");
        assertEquals(List.of(1, 2), ids(RomPermissionUtils.getAllPermissions()));
    }

    @Test
    public void withNoMatchingGroupTheDeviceGetsTheBuiltInList() {
        applyConfig("{\"match_items\":[]}");
        // An empty match_items array selects no group, and the ids must equal those of the
        // built-in list.
        assertEquals(ids(RomPermissionUtils.buildPermissionList()), ids(RomPermissionUtils.getAllPermissions()));
    }

    @Test
    public void allGrantedOnlyWhenEveryListedPermissionIsOn() {
        applyConfig("{\"match_items\":[{\"permissions\":[1,2],\"allpermissions\":[1,2]}]}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(nm).setNotificationsEnabled(true);
        assertTrue(RomPermissionUtils.areAllPermissionsGranted());
        // Only the notification setting changes between the two asserts, so turning off one listed
        // permission is enough to make the result false.
        shadowOf(nm).setNotificationsEnabled(false);
        assertFalse(RomPermissionUtils.areAllPermissionsGranted());
    }

    @Test
    public void theRepairListScreenOpensWithItsList() {
        applyConfig("{\"match_items\":[{\"permissions\":[1,31],\"allpermissions\":[1,31]}]}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent this call starts is used to build the list screen below, so the screen gets
        // the same extras the app would pass.
        PermissionManager.getInstance().requestPermission(from, 100);
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityController<PermissionListActivity> controller = Robolectric.buildActivity(PermissionListActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.permission_list);
        // Two rows, one for each id in the matched group [1, 31].
        assertEquals(2, list.getAdapter().getItemCount());

        // turned, the screen keeps its one list
        PermissionListActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        long lists = turned.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PermissionListFragment).count();
        assertEquals(1, lists);
    }

    @Test
    public void theGuideToastRepeatsTheLatestMessage() {
        ToastUtil.scheduleToast("Allow floating window", false);
        ToastUtil.scheduleToast("Allow auto start", false);
        // Advancing the main looper two seconds lets both scheduled toasts run. The latest toast
        // must show the second message.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView content = ShadowToast.getLatestToast().getView().findViewById(R.id.content);
        // The text view is read before cancelAll, so the assert does not depend on what cancelling
        // does to the toast.
        ToastUtil.cancelAll();
        assertEquals("Allow auto start", content.getText().toString());
    }
}
