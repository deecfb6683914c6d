package com.quavafen.callmodule.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import callshow.common.function.iap.MemberManager;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.guide.setting.NewUserSettingViewModel;
import com.quavafen.callmodule.guide.unlock.NewUserUnlockActivity;
import com.quavafen.callmodule.guide.video.NewUserVideoViewModel;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.DeviceEnv;

/**
 * The new-user setting guide's view model: setting with no theme answers false, and after a failed setting a member
 * leaves the guide at once (no ad); with ads off, the reward steps go straight on. The page itself does not open
 * here: it spans and parses hidden strings, which stay empty. The unlock page opens and counts five seconds down, then
 * hides the count.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserSettingGuideTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        setMember(false);
        DeviceEnv.setAuditMode(false);
    }

    private static void setMember(boolean member) throws Exception {
        Field flag = MemberManager.class.getDeclaredField("isMemberFlag");
        flag.setAccessible(true);
        flag.set(null, member);
    }

    private static NewUserSettingViewModel viewModelOf(FragmentActivity host) {
        return new ViewModelProvider(host).get(NewUserSettingViewModel.class);
    }

    @Test
    public void settingWithoutThemeFailsAndMemberLeavesAtOnce() throws Exception {
        setMember(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewUserSettingViewModel viewModel = viewModelOf(host);

        viewModel.startSettingCallShow(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, viewModel.getSetThemeLiveData().getValue());

        viewModel.handleSettingFailed(host);
        assertTrue(host.isFinishing());
    }

    @Test
    public void withAdsOffTheRewardStepsGoStraightOn() {
        DeviceEnv.setAuditMode(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewUserSettingViewModel viewModel = viewModelOf(host);

        // no theme is chosen here, so the setting it starts answers false
        viewModel.showRewardAd(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, viewModel.getSetThemeLiveData().getValue());

        // the video guide's unlock button closes the guide
        new NewUserVideoViewModel().loadRewardAd(host);
        assertTrue(host.isFinishing());
    }

    @Test
    public void unlockPageCountsFiveSecondsDown() {
        NewUserUnlockActivity page = Robolectric.buildActivity(NewUserUnlockActivity.class).setup().get();
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_count_down)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, page.findViewById(R.id.count_down_group).getVisibility());
    }
}
