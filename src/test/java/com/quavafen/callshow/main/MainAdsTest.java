/*
 * Checks the main screen's ad flow on a bare FragmentActivity, with MMKV, Utils and the ad SDK set
 * up before each test. The interstitial test starts the ad through MainAdViewModel. It then polls,
 * idling the main looper, until the activity records the first-open enter transition, which must
 * not yet be pending right after initAd. The back-press test calls MainBackPressed four times. The
 * first two presses stay while the exit ad may come. After five seconds of looper time, the third
 * press stays again and the fourth leaves.
 */
package com.quavafen.callshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.durab.gtsparts.R;
import com.quavafen.callshow.main.ad.MainAdViewModel;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The main screen's ads: the one-time interstitial and the back-press exit ad, through the SDK's AdWorker. */
@RunWith(RobolectricTestRunner.class)
public class MainAdsTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SdkBootstrap.init(app, SceneAdParams.builder().build());
    }

    /** A non-member gets the interstitial requested; once it ends (here: no ad network fills it) the first-open transition runs. */
    @Test
    public void interstitialRunsTheFirstOpenTransitionWhenItEnds() throws Exception {
        MainAdViewModel.Companion.initAd(activity);
        // Right after initAd the transition must not be pending yet, because it runs only once the
        // ad ends.
        assertNotEquals(R.anim.urn1, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        // The loop runs at most 200 rounds of 50 ms, about 10 seconds, idling the main looper each
        // round so that ad callbacks delivered there can run.
        for (int i = 0; i < 200 && shadowOf(activity).getPendingTransitionEnterAnimationResourceId() != R.anim.urn1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.anim.urn1, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    /** Back asks for the exit ad and stays while it may come; after that, "press again" and the next press leaves. */
    @Test
    public void backPressRequestsTheExitAdThenLeavesOnTheSecondPress() {
        MainBackPressed pressed = new MainBackPressed();

        // false means the press was consumed and the activity stays. A second press within the ad
        // window must also stay.
        assertFalse(pressed.handleBackPress(activity));
        assertFalse(pressed.handleBackPress(activity));
        // Advancing the main looper by five seconds runs every delayed callback due in that
        // window, which ends the period in which the exit ad may come.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The third press still returns false while it prompts to press again. Only the fourth
        // press returns true.
        assertFalse(pressed.handleBackPress(activity));
        assertTrue(pressed.handleBackPress(activity));
    }
}
