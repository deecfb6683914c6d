/*
 * Drives ActivationConfig.checkPrivacyAgreement through its dialogs by clicking their buttons,
 * recording each listener outcome in choices. setUp calls updateActivateState(false, false) so
 * every test starts undecided. launch resets ShadowDialog and builds a fresh activity for one app
 * launch, and a second checkPrivacyAgreement call then shows what was kept.
 */
package com.xm.ark.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.tencent.mmkv.MMKV;
import com.xm.ark.R;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.deviceActivate.ActivationConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The first launch's privacy choice, made in the dialogs, is kept and read back at the next launch. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyChoiceTest {
    private final List<String> choices = new ArrayList<>();
    /**
     * Each agree adds agree and each reported refusal adds disagree with its type, so the list
     * shows the order and kind of outcomes.
     */
    private final PrivacyStateListener listener = new PrivacyStateListener() {
        @Override
        public void onAgree() {
            choices.add("agree");
        }

        @Override
        public void onDisagree(int type) {
            choices.add("disagree " + type);
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SdkBootstrap.init(app, SceneAdParams.builder().build());
        ActivationConfig.getInstance().updateActivateState(false, false); // nothing chosen yet
    }

    private static Activity launch() {
        // Forgets dialogs from the previous launch, so getLatestDialog is null unless this launch
        // shows one.
        ShadowDialog.reset();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles the main looper across 2 seconds so delayed work posted by the click has run
        // before the test reads the next dialog or choice.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void agreeingIsKeptAndNotAskedAgainAtTheNextLaunch() {
        ActivationConfig.getInstance().checkPrivacyAgreement(launch(), listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        click(dialog, R.id.agree);
        assertEquals(Arrays.asList("agree"), choices);
        // Agreeing leaves device id access unrestricted.
        assertFalse(ActivationConfig.getInstance().isDeviceIdRestricted());

        // Second launch: no dialog appears and the listener hears agree again at once, from the
        // kept choice.
        ActivationConfig.getInstance().checkPrivacyAgreement(launch(), listener);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("agree", "agree"), choices);
    }

    @Test
    public void agreeingOnTheSecondChanceCountsAsAgreeing() {
        ActivationConfig.getInstance().checkPrivacyAgreement(launch(), listener);
        // The first refusal is not reported to the listener; it opens the second-chance dialog.
        click(ShadowDialog.getLatestDialog(), R.id.disagree);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PrivacyAgreementAgainDialog);
        click(again, R.id.agree);
        assertEquals(Arrays.asList("agree"), choices);
        assertFalse(ActivationConfig.getInstance().isDeviceIdRestricted());
    }

    @Test
    public void refusingTwiceLeavesAndAsksAgainAtTheNextLaunch() {
        Activity activity = launch();
        ActivationConfig.getInstance().checkPrivacyAgreement(activity, listener);
        click(ShadowDialog.getLatestDialog(), R.id.disagree);
        click(ShadowDialog.getLatestDialog(), R.id.disagree);
        // Only the second refusal reaches the listener, with type 2; it finishes the activity and
        // restricts device id access.
        assertEquals(Arrays.asList("disagree 2"), choices);
        assertTrue(activity.isFinishing());
        assertTrue(ActivationConfig.getInstance().isDeviceIdRestricted());

        // A refusal is not kept as a final answer: the next launch shows the first dialog again
        // and the listener hears nothing new.
        ActivationConfig.getInstance().checkPrivacyAgreement(launch(), listener);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyAgreementDialog);
        assertEquals(Arrays.asList("disagree 2"), choices);
    }
}
