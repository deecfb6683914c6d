/*
 * Checks the member gate and the web page it opens, under Robolectric. The first test sets the
 * backend host through a system property and turns AppSwitch on. It then asks MemberManager to
 * open the member page from a bare activity and reads the started intent back from that activity's
 * shadow. The second test rebuilds CommonWebActivity and counts its fragments. clearHost undoes
 * both global settings after every test, since a system property and AppSwitch outlive a single
 * test in the same JVM.
 */
package callshow.common.function.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obraren.tool.utils.AppSwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.BackendServer;
import callshow.common.web.CommonWebActivity;

/**
 * A device that is not a member is sent to the member page: the app's router reaches the web page by its path, for a
 * result, with the page's address on the configured host.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPageTest {

    @After
    public void clearHost() {
        System.clearProperty(BackendServer.HOST_PROPERTY);
        AppSwitch.setEnabled(false);
    }

    @Test
    public void aNonMemberIsSentToTheMemberPageForAResult() {
        // The host ends with a slash because the expected address is this host followed directly
        // by the page path, then "?entrance=" and the entrance passed to openVipWebPage.
        System.setProperty(BackendServer.HOST_PROPERTY, "http://127.0.0.1:1/");
        AppSwitch.setEnabled(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The route is only expected for a non-member, so the test fails here first if the default
        // state already counts as a member.
        assertFalse(MemberManager.INSTANCE.isMember());
        MemberManager.INSTANCE.openVipWebPage(activity, "launch");

        // getNextStartedActivityForResult gives null when nothing was started for a result, so the
        // next line would throw instead of comparing.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        // The request code is asserted exactly, so a change to it must also be made wherever the
        // result is matched in onActivityResult.
        assertEquals(10086, started.requestCode);
        assertEquals("http://127.0.0.1:1/tool_frontend_service/call/vip?entrance=launch", intent.getStringExtra("url"));
    }

    @Test
    public void theRecreatedWebPageHoldsOneWebPageInItsContainer() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:1/");
        ActivityController<CommonWebActivity> controller = Robolectric.buildActivity(CommonWebActivity.class, intent).setup();

        // recreate runs the full destroy and re-create cycle, during which the fragment manager
        // restores its saved fragments; a page that also added a fresh fragment on creation would
        // show two here.
        controller.recreate();

        List<Fragment> pages = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(1, pages.size());
        // The fragment's view must sit directly inside the view whose id is the fragment's
        // container id, meaning it was attached to the activity's own container.
        assertSame(controller.get().findViewById(pages.get(0).getId()), pages.get(0).getView().getParent());
    }
}
