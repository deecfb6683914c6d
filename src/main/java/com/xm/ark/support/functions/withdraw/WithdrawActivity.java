/*
 * Withdrawal screen that shows the coin balance, today's reward and the withdrawable amount, and
 * lets the user ask for a withdrawal. onCreate binds the views, registers with EventBus, shows a
 * loading dialog and requests user info. The replies arrive as UserEvent and WithdrawEvent on the
 * main thread; they hide the dialog and refresh coinCount and the texts. A withdrawal needs an
 * identified user and at least 10000 coins. The canWithdraw and firstResume fields let onResume
 * retry the withdrawal after the user comes back from the login flow.
 */
package com.xm.ark.support.functions.withdraw;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.utils.common.TextUnitReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private TextView todayRewardView;
    /**
     * Latest coin balance from an event, 0 until the first one arrives. Both the button background
     * and the withdrawal threshold read it.
     */
    private int coinCount;
    private TextView totalCoinView;
    private View withdrawButton;
    /**
     * Set by onWithdrawClicked to whether the user is identified. A false value means a click was
     * sent to login and should be retried in onResume.
     */
    private boolean canWithdraw = true;
    private TextView canWithdrawView;
    /**
     * Makes onResume skip the retry on the resume that directly follows onCreate.
     */
    private boolean firstResume = true;

    static {
        StringDecoder.decode("");
    }

    /**
     * The background choice reads the coinCount field rather than the coin argument. Both event
     * handlers assign the field before calling this method, so the two agree.
     */
    private void updateCoinDisplay(int coin) {
        if (totalCoinView != null) {
            totalCoinView.setText(String.valueOf(coin));
        }
        if (withdrawButton != null) {
            // This uses the same 10000-coin threshold that onWithdrawClicked checks. At 9999 coins
            // the button shows the disabled background and a click shows the toast instead.
            if (coinCount >= 10000) {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_winning_dialog_double_reward_btn_bg);
            } else {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_withdraw_dialog_disable);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void setCanWithdrawText(String money) {
        if (canWithdrawView != null) {
            String title = String.format(getApplicationContext().getResources()
                    .getString(R.string.sceneadsdk_withdraw_dialog_can_withdraw_text), money);
            SpannableString ss = new SpannableString(title);
            // Enlarges only the first character of the formatted text to 24dp. The true flag makes
            // the size density-independent.
            ss.setSpan(new AbsoluteSizeSpan(24, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            canWithdrawView.setText(ss);
        }
        int i = 0;
        while (i < 10) {
            i++;
        }
    }

    private void onWithdrawClicked() {
        // The assignment stores the identity check in canWithdraw as well as testing it. An
        // unidentified user therefore leaves canWithdraw false for onResume to act on.
        if(canWithdraw = SdkBootstrap.hasUserIdentify()){
            if(coinCount>=10000){
                requestWithdraw();
            }else{
                // The toast text is built from the current coin unit name and the 10000 threshold.
                ToastUtils.makeText(this, String.format(StringDecoder.decode(""), TextUnitReplacer.getUnit(),
                        Integer.valueOf(10000)), Toast.LENGTH_SHORT).show();
            }
        }else{
            // When the user returns from login identified, onResume sees canWithdraw false and
            // calls this method again.
            SdkBootstrap.gotoLogin();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Fills the unit placeholder in the resource text with the current unit name, then formats the
     * result with the coin count. replaceAll treats the placeholder as a regular expression.
     */
    private void setTodayReward(int todayCoin) {
        if (todayRewardView != null) {
            String total = getApplicationContext().getResources()
                    .getString(R.string.sceneadsdk_withdraw_total_reward_text);
            String ph = TextUnitReplacer.placeholder;
            if(TextUtils.isEmpty(total)){
                if (67108864L>System.currentTimeMillis() ) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
            }else{
                total =  total.replaceAll(ph, TextUnitReplacer.getUnit());

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            // When the resource string is empty the replacement is skipped, and formatting an
            // empty string gives empty text.
            todayRewardView.setText(String.format(total, todayCoin));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void requestWithdraw() {
        // The loading dialog stays up until a WithdrawEvent with what 2 or 3 hides it.
        showDialog();
        WithdrawController.getIns(WithdrawActivity.this).withdraw();
        if (67108864L>System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen with no exit transition.
        overridePendingTransition(0, 0);
        if (67108864L>System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent event) {
        // Events that arrive after the activity is destroyed are dropped, so no view is touched
        // once it is gone. Codes other than 2 and 3 leave the loading dialog showing.
        if (event != null && !isDestory()) {
            switch (event.getWhat()) {
                case 2:
                    hideDialog();
                    UserInfoBean info = (UserInfoBean) event.getData();
                    if (info != null) {
                        CoinBean coinBean = info.getUserCoin();
                        // Coins and today's reward change only when the bean carries coin data.
                        // The withdrawable balance is refreshed whenever the info is present.
                        if (coinBean != null) {
                            coinCount = coinBean.getCoin();
                            updateCoinDisplay(coinCount);
                            setTodayReward(coinBean.getTodayCoin());
                        }
                        setCanWithdrawText(String.valueOf(info.getBalance()));
                    }
                    break;
                case 3:
                    // What 3 only hides the dialog, so the values already on screen stay as they
                    // are.
                    hideDialog();
                    break;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }else
        {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sceneadsdk_withdraw_dialog_close_btn) {
            finish();
        } else if (id == R.id.sceneadasdk_withdraw_dialog_withdraw_btn) {
            onWithdrawClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_activity_withdraw);
        // Replaces the unit text in the coin title with the current unit name.
        TextUnitReplacer.replaceUnit((TextView) findViewById(R.id.withdraw_dialog_my_coin_title));

        findViewById(R.id.sceneadsdk_withdraw_dialog_close_btn).setOnClickListener(this);
        withdrawButton = findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn);
        withdrawButton.setOnClickListener(this);

        // A single typeface is loaded from assets and shared by the total-coin and withdrawable
        // text views.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), StringDecoder.decode(""));
        totalCoinView = (TextView) findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
        totalCoinView.setTypeface(typeface);
        todayRewardView = (TextView) findViewById(R.id.sceneadsdk_withdraw_today_reward_tv);
        // Shows a zero reward until the first UserEvent supplies the real value.
        setTodayReward(0);

        canWithdrawView = (TextView) findViewById(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv);
        canWithdrawView.setTypeface(typeface);
        setCanWithdrawText(StringDecoder.decode(""));

        // Registering before the request is sent means a fast reply cannot arrive before this
        // screen is listening. The dialog shown next is hidden by handleEvent.
        EventBus.getDefault().register(this);
        showDialog();
        // No callback is passed here; this screen updates only through handleEvent(UserEvent).
        ModuleService.getService(IUserService.class).getUserInfoFromNet(null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus no longer delivers events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The retry runs only on a later resume, and only when the user is now identified and the
        // last click found them unidentified. For example: click while logged out, log in, come
        // back, and the withdrawal is attempted again.
        if (!firstResume && SdkBootstrap.hasUserIdentify()) {
            if(!canWithdraw){
                canWithdraw = true;
                onWithdrawClicked();
            }
        }
        // Cleared after the first pass, so every later resume is allowed to run the retry check.
        firstResume = false;
        if (67108864L>System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WithdrawEvent event) {
        // The same destroyed-activity guard as the UserEvent handler applies here.
        if (event != null && !isDestory()) {
            int what = event.getWhat();
            WithdrawBean info = (WithdrawBean) event.getData();
            switch (what) {
                case 2:
                    hideDialog();
                    if (info != null) {
                        // After a withdrawal the balance becomes the remaining coins, which
                        // re-evaluates the 10000 threshold for the button background.
                        coinCount = info.getRemainderCoin();
                        updateCoinDisplay(coinCount);
                        setCanWithdrawText(String.valueOf(info.getExtractableMoney()));
                    }
                    break;
                case 3:
                    hideDialog();
                    break;
            }
            int i = 0;
            while (i < 10) {
                i++;
            }
        }else {
            if (67108864L>System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
