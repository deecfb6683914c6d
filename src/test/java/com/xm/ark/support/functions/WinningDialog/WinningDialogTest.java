/*
 * Robolectric tests for the two reward dialog activities, GeneralWinningDialog and
 * GeneralWinningDialog2. setUp starts MMKV, utilcode and the SDK before each test. open builds a
 * dialog from a GeneralWinningDialogBean put in the intent and advances the main looper two
 * seconds, and reward reads the ticker text. The tests post EventBus events to the open dialogs,
 * or click their buttons, and check the shown reward, whether the dialog finishes, and when the
 * more button appears. The last test drives calculateOpenSimulateClick by changing the counts on
 * the bean the dialog holds.
 */
package com.xm.ark.support.functions.WinningDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The reward dialogs: the doubled reward they show, the ways they close, and when the "more" button comes. */
@RunWith(RobolectricTestRunner.class)
public class WinningDialogTest {

    /**
     * Runs before each test, so the SDK is started and the lifecycle callbacks are cleared again
     * for each one.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app); // utilcode's own provider does this on a phone
        SdkBootstrap.init(app, SceneAdParams.builder().build());
        // the SDK's start hangs its screen trackers on the first test's application; they read and write one
        // hidden store under one hidden key (a flag and a text), which fails on a screen's start: taken off here
        ((List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")).clear();
    }

    /**
     * The multiple is passed as text: for example, bean(120, "3") is later expected to show 360
     * once doubled.
     */
    private static GeneralWinningDialogBean bean(int reward, String multiple) {
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(reward);
        bean.setMultiple(multiple);
        return bean;
    }

    /**
     * Setup runs through resume. The two-second idle then runs whatever the dialog posts on the
     * main looper in that span before any view is read.
     */
    private static <T extends Activity> T open(Class<T> dialog, GeneralWinningDialogBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dialog);
        intent.putExtra(GeneralWinningDialog.CONFIG_JSON_OBJECT, bean);
        T activity = Robolectric.buildActivity(dialog, intent).setup().get();
        idle(2);
        return activity;
    }

    private static void idle(int seconds) {
        // This advances the looper's clock by the given time and runs every task that falls due
        // within it.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private static String reward(Activity dialog) {
        return ((TextView) dialog.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString();
    }

    @Test
    public void theDoubledRewardIsShownOnceTheDoubleIsGranted() {
        GeneralWinningDialog dialog = open(GeneralWinningDialog.class, bean(120, "3"));
        assertEquals("120", reward(dialog));

        // After a WheelEvent carrying 12 and two more seconds, the text is expected to be reward
        // times multiple: 120 × 3 = 360.
        EventBus.getDefault().post(new WheelEvent(12));
        idle(2);
        assertEquals("360", reward(dialog));

        // the middle platform's double shows the reward it names
        GeneralWinningDialogBean thirdParty = bean(120, "2");
        thirdParty.setThirdPartyDoubleBefore("50");
        thirdParty.setThirdParthDoubleAfter("175");
        GeneralWinningDialog2 dialog2 = open(GeneralWinningDialog2.class, thirdParty);
        assertEquals("50", reward(dialog2));
        EventBus.getDefault().post(new ThirdPartyDataEvent(1));
        idle(2);
        assertEquals("175", reward(dialog2));
        EventBus.getDefault().post(new ThirdPartyDataEvent(2));
        // This is checked without idling, so the dialog is expected to finish while the event is
        // being posted.
        assertTrue(dialog2.isFinishing());
    }

    @Test
    public void closingWithoutALoadedCloseAdEndsTheDialog() {
        GeneralWinningDialog dialog = open(GeneralWinningDialog.class, bean(10, "2"));
        // The bean names no close-ad position, so the close click is expected to finish the dialog
        // at once.
        dialog.findViewById(R.id.sceneAdSdk_close).performClick();
        assertTrue(dialog.isFinishing());

        // the sign-in dialog asks for the close ad where none is set up
        GeneralWinningDialog signIn = open(GeneralWinningDialog.class, bean(10, "2"));
        // Both dialog types are open together, and one SignInShowAdEvent on the default bus is
        // expected to close both.
        GeneralWinningDialog2 signIn2 = open(GeneralWinningDialog2.class, bean(10, "2"));
        SignInShowAdBean show = new SignInShowAdBean();
        show.setIsShow(1);
        EventBus.getDefault().post(new SignInShowAdEvent(1, show));
        assertTrue(signIn.isFinishing());
        assertTrue(signIn2.isFinishing());

        // and where one is set up but has not loaded
        GeneralWinningDialogBean withCloseAd = bean(10, "2");
        // The "close" position is never loaded in this test, so the dialogs still finish rather
        // than wait for an ad.
        withCloseAd.setCloseDialogPosition("close");
        GeneralWinningDialog waiting = open(GeneralWinningDialog.class, withCloseAd);
        GeneralWinningDialog2 waiting2 = open(GeneralWinningDialog2.class, withCloseAd);
        EventBus.getDefault().post(new SignInShowAdEvent(1, show));
        assertTrue(waiting.isFinishing());
        assertTrue(waiting2.isFinishing());
    }

    @Test
    public void moreThatWouldShowTheCloseAdClosesWhenThereIsNone() {
        GeneralWinningDialogBean more = bean(10, "2");
        more.setIsShowMoreBtn(1);
        // With jump type 1, a click on the more button is expected to close the dialog when no
        // close ad is present.
        more.setMoreBtnJumpType(1);
        GeneralWinningDialog2 dialog2 = open(GeneralWinningDialog2.class, more);
        dialog2.findViewById(R.id.sceneAdSd_more_btn).performClick();
        assertTrue(dialog2.isFinishing());
    }

    @Test
    public void viewNowClicksTheFeedAdAndCloses() {
        GeneralWinningDialog2 dialog = open(GeneralWinningDialog2.class, bean(10, "2"));
        View ad = new View(dialog);
        boolean[] clicked = {false};
        // A plain View with a listener goes into adContainer, so the test can see whether the
        // click listener clicks the container's ad view.
        ad.setOnClickListener(v -> clicked[0] = true);
        dialog.adContainer.addView(ad);

        new CloseDialogClickListener(dialog).onClick(dialog.viewNowBtn);
        assertTrue(clicked[0]);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theMoreButtonComesAfterItsDelay() {
        GeneralWinningDialogBean bean = bean(10, "2");
        bean.setIsShowMoreBtn(1);
        bean.setMoreBtnText("more");
        // The delay is 5000 ms. open has already idled 2 s, so the button is still GONE. idle(4)
        // brings the clock to 6 s, which is past the delay.
        bean.setDelayDisplayMoreBtnTime(5000);
        GeneralWinningDialog2 dialog = open(GeneralWinningDialog2.class, bean);
        View more = dialog.findViewById(R.id.sceneAdSd_more_btn);
        assertEquals(View.GONE, more.getVisibility());
        idle(4);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("more", ((TextView) more).getText().toString());
    }

    @Test
    public void theSimulatedClickComesAfterTheGivenCountAndThenEveryNth() {
        GeneralWinningDialogBean bean = bean(10, "2");
        bean.setMoreBtnJumpType(3);
        GeneralWinningDialogBean.SimulateClick click = new GeneralWinningDialogBean.SimulateClick();
        click.setAfterHowMannyTimes(2);
        click.setEveryNumTimes(3);
        bean.setSimulateClick(click);
        GeneralWinningDialog2 dialog = open(GeneralWinningDialog2.class, bean);
        // The later changes are made on the bean the dialog holds, read from dialogBean, not on
        // the one passed in.
        bean = dialog.dialogBean;
        click = bean.getSimulateClick();

        // The expected results follow one rule: the count must exceed 2, and the count minus 2
        // must be a multiple of 3. A count of 2 gives false, 5 gives 5 − 2 = 3 and true, and 6
        // gives 4 and false. With every-N set to 0, a count of 6 is expected to give true.
        click.setCurrentCount(2);
        assertFalse(dialog.calculateOpenSimulateClick());
        click.setCurrentCount(5);
        assertTrue(dialog.calculateOpenSimulateClick());
        click.setCurrentCount(6);
        assertFalse(dialog.calculateOpenSimulateClick());
        click.setEveryNumTimes(0);
        assertTrue(dialog.calculateOpenSimulateClick());
        bean.setMoreBtnJumpType(1);
        assertFalse(dialog.calculateOpenSimulateClick());
    }
}
