/*
 * Opens the sign-in dialog and the withdraw page as Robolectric activities, feeds them the
 * EventBus events their requests would post, and reads the texts they show. signIn puts a reward
 * and a count of signed days into the launch intent, then idles the main looper so work scheduled
 * on show has run. award wraps a coin count in a status-2 event. Each test posts events in a fixed
 * order and checks the ticker text, the coin and money labels, or whether the activity is
 * finishing.
 */
package com.xm.ark.support.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The three-day sign-in dialog follows the sign-in state; the withdraw page shows what the server answers. */
@RunWith(RobolectricTestRunner.class)
public class SignInAndWithdrawTest {

    /**
     * Runs before every test, so each activity built below finds MMKV, utilcode's Utils and the
     * SDK already started with default parameters.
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
     * Advances the main looper's clock by two seconds and runs every task that falls due, so
     * delayed updates the screens post are applied before a text is read.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /**
     * The id must name a TextView in the activity's layout; a missing id yields null and a
     * NullPointerException here.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The signed days travel as text, so 2 becomes "2". The bean rides in the intent under the
     * dialog's own key, and setup takes the activity through create, start and resume before
     * idling.
     */
    private static SignInDialog signIn(int reward, int signedDays) {
        SignInDialogBean bean = new SignInDialogBean();
        bean.setReward(reward);
        bean.setSign3WithCount(String.valueOf(signedDays));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInDialog.class);
        intent.putExtra(SignInDialog.CONFIG_JSON_OBJECT, bean);
        SignInDialog dialog = Robolectric.buildActivity(SignInDialog.class, intent).setup().get();
        idle();
        return dialog;
    }

    private static SignInJddDataEvent award(int coins) {
        SignInJddAwardBean award = new SignInJddAwardBean();
        award.setCoinCount(coins);
        // Status 2 is the same value the withdraw test posts for an answered request.
        return new SignInJddDataEvent(2, award);
    }

    @Test
    public void theThreeDayAwardAddsToTheRewardUntilTheThirdDay() {
        SignInDialog dialog = signIn(100, 2);
        // Before any event arrives, the ticker shows the reward exactly as given.
        assertEquals("100", text(dialog, R.id.sceneAdSdk_ticker_view));

        // the daily double does not apply while the three days run
        EventBus.getDefault().post(new SignInDataEvent(1));
        idle();
        assertEquals("100", text(dialog, R.id.sceneAdSdk_ticker_view));

        // With two of three days signed, the 30-coin award is added to the reward: 100 + 30 shows
        // as 130.
        EventBus.getDefault().post(award(30));
        idle();
        assertEquals("130", text(dialog, R.id.sceneAdSdk_ticker_view));

        // asked whether the close ad shows: it does not, so the dialog closes
        EventBus.getDefault().post(new SignInShowAdEvent(1, new SignInShowAdBean()));
        // The assertion runs straight after the post with no idle, so the dialog must start
        // finishing while handling the event.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void onTheThirdDayTheAwardIsToldAndMoreLeaves() {
        SignInDialog dialog = signIn(100, 3);
        EventBus.getDefault().post(award(30));
        idle();
        // On the third day the same award leaves the ticker at 100, and the dialog stays open
        // until the more button is clicked.
        assertEquals("100", text(dialog, R.id.sceneAdSdk_ticker_view));
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.sceneAdSd_more_btn).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theWithdrawPageShowsTheCoinsAndMoneyTheServerAnswers() {
        WithdrawActivity page = Robolectric.buildActivity(WithdrawActivity.class).setup().get();

        UserInfoBean info = new UserInfoBean();
        CoinBean coins = new CoinBean();
        coins.setCoin(12000);
        info.setUserCoin(coins);
        info.setBalance(1.2);
        // Status 2 with user info sets both labels: 12000 coins, and the balance 1.2 followed by "
        // to withdraw".
        EventBus.getDefault().post(new UserEvent(2, info));
        assertEquals("12000", text(page, R.id.sceneadsdk_withdraw_total_coin_tv));
        assertEquals("1.2 to withdraw", text(page, R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv));

        WithdrawBean answer = new WithdrawBean();
        answer.setRemainderCoin(2000);
        answer.setExtractableMoney(new BigDecimal("0.2"));
        // A withdraw answer replaces both numbers, with 2000 coins remaining and 0.2 to withdraw;
        // no idle is needed before reading them.
        EventBus.getDefault().post(new WithdrawEvent(2, answer));
        assertEquals("2000", text(page, R.id.sceneadsdk_withdraw_total_coin_tv));
        assertEquals("0.2 to withdraw", text(page, R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv));

        // a failed withdraw leaves what was shown
        EventBus.getDefault().post(new WithdrawEvent(3));
        assertEquals("2000", text(page, R.id.sceneadsdk_withdraw_total_coin_tv));
    }
}
