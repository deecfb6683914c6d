/*
 * Shows a reward result as a full-screen dialog activity. It reads a GeneralWinningDialogBean from
 * the launching intent, fills in the reward ticker, units and tips, and sets up the close and
 * "more" buttons. In onCreate it loads up to three AdWorkers: a double-reward ad, a flow ad placed
 * in adContainer, and a close-dialog ad shown on dismissal; a fourth is loaded once the double ad
 * is shown. Ad listener callbacks set the shared flags closeAdLoaded, doubleAdReady and
 * simulateClickEnabled, and onClick and the EventBus handlers read them to decide between showing
 * an ad and calling finish. The doubled reward comes back through an IDoubleListener or through
 * WheelEvent and ThirdPartyDataEvent and is written into the ticker; onDestroy undoes the EventBus
 * registration made in onCreate and releases the timer, ad workers and delayed task.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.utils.common.TextUnitReplacer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeneralWinningDialog2 extends BaseActivity implements View.OnClickListener {
    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key for a GeneralWinningDialogBean passed as a Serializable; onCreate reads it
     * only when the CONFIG_STRING extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    /**
     * Intent extra key for the bean as JSON text, parsed with fastjson; it takes precedence over
     * CONFIG_JSON_OBJECT.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");
    public static final int DOUBLE_CODE = 10004;

    TextView userCoinNumText;

    private AdWorker doubleAdWorker;
    private RelativeLayout contentLayout;
    private AdWorker closeDialogAdWorker;
    GeneralWinningDialogBean dialogBean;
    Context context;
    ViewGroup adContainer;
    IGeneralDialogDoubleRequest doubleRequest;
    private TextView doubleBtn;
    private TextView multipleTagText;
    TextView viewNowBtn;
    TextView moreBtn;
    private ImageView videoIcon;
    private TickerView rewardTicker;
    private TextView closeCountDownText;
    ImageView closeBtn;
    private Timer countDownTimer;
    /**
     * Starts at 3 and is decremented on the Timer thread once per second by the task in
     * setupCloseButtons; it is never reset, so the on-screen countdown runs 3, 2, 1 and then shows
     * the close button.
     */
    private int countDownSeconds = 3; // 关闭倒计时数
    AdWorker flowAdWorker;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper; the countdown TimerTask posts its UI updates through it because Timer callbacks run
     * on a background thread.
     */
    private Handler uiHandler = new Handler();
    private CommonRewardGiftView giftView;
    private View winningAnimView;

    private TextView rewardTipText;

    private TextView tipsText;

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so the dialog disappears with
        // no animation; it must come right after finish to apply to that close.
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent wheelEvent) {
        if (wheelEvent == null) {
            return;
        }
        switch (wheelEvent.getWhat()) {
            case 11:
                ((BaseActivity) context).hideDialog();
                break;
            case 12:
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    int reward = dialogBean.getReward() * multiple;
                    rewardTicker.setText(String.valueOf(reward));
                }
                break;
        }
    }

    private TextView middleCountDownText;
    ImageView middleCloseBtn;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Top and middle close buttons behave the same. When a close-dialog ad position exists and
        // that ad has loaded, the ad is shown and the content is hidden rather than finished; the
        // activity then ends in the close ad's onAdClosed. The route launch and click report run
        // on both paths.
        if (view.getId() == R.id.sceneAdSdk_close || view.getId() == R.id.sceneAdSdk_close_middle) {
            if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded) {
                closeDialogAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }

            LaunchRouter.routeLaunch(this, StringDecoder.decode(""));
            reportClickEvent(StringDecoder.decode(""));

        } else if (view.getId() == R.id.sceneAdSd_more_btn) {
            // moreBtnJumpType picks the behaviour: -1 and 0 report and finish, 1 shows the close
            // ad with an optional toast, 2 just finishes, 3 plays the gift animation before the
            // close ad, and 4 reports, routes and finishes. Any other value does nothing here
            // except the click tracking at the end.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String text = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).reportWithExtras(dialogBean.getFromTitle(),
                        StringDecoder.decode("") + text,
                        "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                // 打开关闭弹窗广告
                if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(this);
                    String tip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(tip)) {
                        ToastUtils.showSingleToast(this, tip);
                    }
                } else {
                    finish();
                }
                reportClickEvent(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String text = dialogBean.getMoreBtnText();
                reportClickEvent(StringDecoder.decode(""));
                StatisticsManager.getInstance(this).reportWithExtras(dialogBean.getFromTitle(),
                        StringDecoder.decode("") + text,
                        "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {
                // simulateClickEnabled is the value calculateOpenSimulateClick had when the close
                // ad finished loading, so this branch needs both that flag and a loaded ad.
                if (simulateClickEnabled && closeAdLoaded && closeDialogAdWorker != null) {
                    //打开关闭弹窗广告
                    if (giftView == null) {
                        giftView = new CommonRewardGiftView(this);
                        ViewGroup rootView = (ViewGroup) (getWindow().getDecorView());
                        rootView.addView(giftView, -1, -1);
                    }
                    giftView.openGiftAnimation(() -> {
                        if (closeDialogAdWorker != null) {
                            closeDialogAdWorker.show(GeneralWinningDialog2.this);
                        }
                    });


                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }

            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String text = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).reportWithExtras(dialogBean.getFromTitle(),
                        StringDecoder.decode("") + text,
                        "");
                LaunchRouter.routeLaunch(this, StringDecoder.decode(""));
                finish();
            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            reportClickEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportWithExtras(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // Without a loaded double ad, only a toast is shown. Otherwise the transition screen
            // shows the extra coins, reward × (multiple − 1), e.g. reward 100 with multiple "2"
            // gives 100, and the video ad is shown when the transition completes.
            if (doubleAdReady && doubleAdWorker != null) {
                VideoAdTransitionBean videoAdTransitionBean = new VideoAdTransitionBean();
                videoAdTransitionBean.setCoin(dialogBean.getReward() * (Integer.valueOf(dialogBean.getMultiple()) - 1));
                VideoAdTransitionController.getIns().showTransitionIfNeed(this, videoAdTransitionBean, () -> {
                    doubleAdWorker.show(GeneralWinningDialog2.this);
                });
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Runs after every branch, so each click on a registered view is tracked whatever the
        // branch did.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private SceneAdPath adPath;
    AdWorker rewardAdWorker;

    /**
     * Set in the close ad's onAdLoaded; the close paths show that ad only while this is true and
     * otherwise finish.
     */
    boolean closeAdLoaded;
    /**
     * Set in the double ad's onAdLoaded; the double button refuses to show an ad until then.
     */
    boolean doubleAdReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog_2);
        // Both flags start false so that no ad is shown before its own onAdLoaded callback has
        // fired.
        doubleAdReady = false;
        closeAdLoaded = false;
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        closeCountDownText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeBtn = findViewById(R.id.sceneAdSdk_close);
        closeBtn.setOnClickListener(this);
        countDownTimer = new Timer();
        doubleBtn = findViewById(R.id.sceneAdSd_double_btn);
        videoIcon = findViewById(R.id.iv_video);
        viewNowBtn = findViewById(R.id.sceneAdSd_view_now_btn);
        doubleBtn.setOnClickListener(this);
        moreBtn = findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        multipleTagText = findViewById(R.id.sceneAdSd_num_anim);
        adContainer = findViewById(R.id.xmSceneAdContainer);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);
        middleCloseBtn = findViewById(R.id.sceneAdSdk_close_middle);
        middleCloseBtn.setOnClickListener(this);
        middleCountDownText = findViewById(R.id.sceneAdSdk_count_down_middle);

        // Registered before the bean is read, so the early finish below still passes through
        // onDestroy, which unregisters.
        EventBus.getDefault().register(this);

        try {
            Intent intent = getIntent();
            // The JSON string extra wins over the Serializable extra; when neither is present a
            // toast is shown and dialogBean stays null.
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }
            // Without a parcelable path, an empty SceneAdPath is used, and applyAdPath attaches it
            // to every ad request.
            Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));
            if (parcelable != null) {
                adPath = (SceneAdPath) parcelable;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {
        }

        // Without a bean nothing can be shown, so the activity finishes and the rest of onCreate
        // is skipped.
        if (dialogBean == null) {
            finish();
            return;
        } else {
            // With no custom unit, both unit labels go through TextUnitReplacer; a custom unit is
            // written only to the first label.
            if (dialogBean.getRewardUnit() == null) {
                TextUnitReplacer.replaceUnit((TextView) findViewById(R.id.general_winning_unit1));
                TextUnitReplacer.replaceUnit((TextView) findViewById(R.id.general_winning_unit2));
            } else {
                ((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
            }

            // Tips are parsed as HTML, so markup in the configured text is rendered as styled
            // text.
            if (!TextUtils.isEmpty(dialogBean.getTips()) && tipsText != null) {
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(Html.fromHtml(dialogBean.getTips()));
            }

            setupCloseButtons(dialogBean.getCloseType(), false);
            setupMoreButton(dialogBean.getIsShowMoreBtn(), dialogBean.getMoreBtnText());
            // Two setText calls are made: first 0 is formatted with a pattern that includes the
            // character count of the target text, passing false, then the target text itself is
            // set. Third-party text is used when present, otherwise the numeric reward.
            if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {
                String coinStr = dialogBean.getThirdPartyDoubleBefore();
                rewardTicker.setText(String.format(StringDecoder.decode("") + coinStr.length() + StringDecoder.decode(""), 0), false);

                rewardTicker.setText(dialogBean.getThirdPartyDoubleBefore());
            } else {
                String coinStr = String.valueOf(dialogBean.getReward());
                rewardTicker.setText(String.format(StringDecoder.decode("") + coinStr.length() + StringDecoder.decode(""), 0), false);
                rewardTicker.setText(coinStr);
            }

            // A reward tip swaps the visible unit label from the first to the second and shows the
            // tip text.
            if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
                findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
                findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
                rewardTipText.setVisibility(View.VISIBLE);
                rewardTipText.setText(dialogBean.getRewardTip());
            }


            setAdContainerVisible(dialogBean.getIsShowAd());

            // A reward of -1 hides the whole ticker row; any other value keeps it visible.
            if (dialogBean.getReward() == -1) {
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
            }

            if (winningAnimView != null) {
                // Slides the winning image from one parent height above its place to one parent
                // height below over 1200 ms; fillAfter keeps it at the end position afterwards.
                TranslateAnimation translation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_PARENT, -1f,
                        Animation.RELATIVE_TO_PARENT, 1f);
                translation.setDuration(1200);
                translation.setFillAfter(true);
                winningAnimView.startAnimation(translation);
            }

            //监听页面
            if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
                StatisticsManager.getInstance(getApplicationContext()).reportSimpleEvent(
                        dialogBean.getWindowName());
            }
        }
        // The double ad is requested only when isShowDoubleBtn is 1. Otherwise the close button is
        // shown at once, unless the multiple tag or simulate-click mode is active, in which case
        // setupCloseButtons manages it.
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1 && doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getPosition());
            applyAdPath(adRequest);
            doubleAdWorker = new AdWorker(this, adRequest, null, new AdListenerAdapter() {

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    // rewardAdWorker is created and loaded by loadAdAfterDouble when this ad is
                    // shown, so closing the double ad moves straight on to that follow-up ad if
                    // one was configured.
                    if (rewardAdWorker != null) {
                        rewardAdWorker.show(GeneralWinningDialog2.this);
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    // When the double ad fails and no multiple is shown, the top close button is
                    // revealed. In simulate-click mode this happens only while adContainer is
                    // still empty, so the flow ad keeps precedence.
                    if (!dialogBean.isShowMultiple()) {
                        if (!calculateOpenSimulateClick()) {
                            closeBtn.setVisibility(View.VISIBLE);
                        } else {
                            if (calculateOpenSimulateClick() && adContainer.getChildCount() < 1) {
                                closeBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (dialogBean != null) {
                        // The double button stays hidden until now; setDoubleBtnVisible shows it
                        // along with its video icon.
                        doubleAdReady = true;
                        setDoubleBtnVisible(dialogBean.getIsShowDoubleBtn());
                    }
                }

                @Override
                public void onAdShowFailed() {
                    if (!dialogBean.isShowMultiple() && !calculateOpenSimulateClick()) {
                        closeBtn.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdShowed() {
                    loadAdAfterDouble();
                }

                @Override
                public void onRewardFinish() {
                    // After the reward video, the double button is hidden and a loading dialog is
                    // shown. Doubling then takes exactly one path, in this order: the third-party
                    // JSON request, the saved doubleRequest, or the wheel-coin request. The
                    // loading dialog is hidden by requestDouble's listener or by the WheelEvent
                    // and ThirdPartyDataEvent handlers.
                    setDoubleBtnVisible(0);
                    ((BaseActivity) context).showDialog();
                    if (dialogBean.getRequestDoubleJsonString() != null) {
                        WinningDialogController.getIns(context)
                                .thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                    } else if (doubleRequest != null) {
                        requestDouble();
                    } else {
                        WinningDialogController.getIns(context)
                                .requestWheelCoinDouble(dialogBean.getCoinDetailId(),
                                        dialogBean.getBusinessType(),
                                        dialogBean.getCoinDetailType());
                    }
                    if (!dialogBean.isShowMultiple()) {
                        if (!calculateOpenSimulateClick()) {
                            closeBtn.setVisibility(View.VISIBLE);
                        } else {
                            if (calculateOpenSimulateClick() && adContainer.getChildCount() < 1) {
                                closeBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onVideoFinish() {

                }
            });
            doubleAdWorker.load();
        } else {
            if (!dialogBean.isShowMultiple() && !calculateOpenSimulateClick()) {
                closeBtn.setVisibility(View.VISIBLE);
            }
        }

        // The flow ad is requested only when isShowAd is 1 and is rendered into adContainer as a
        // banner. Without it, the else branch gives simulate-click mode its close path straight
        // away.
        if (dialogBean != null && dialogBean.getIsShowAd() == 1 && flowAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            applyAdPath(adRequest);
            flowAdWorker = new AdWorker(this, adRequest, params, new AdListenerAdapter() {
                @Override
                public void onAdClicked() {
                    reportClickEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    setAdContainerVisible(0);
                }

                @Override
                public void onAdFailed(String s) {
                    // On failure the container is hidden. In simulate-click mode, a middle
                    // countdown close button (type 1), or the close button used when a multiple is
                    // shown (-1), is set up instead, with forceAdContViewCheck true so that
                    // setupCloseButtons does not return early.
                    setAdContainerVisible(0);
                    if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
                        setupCloseButtons(1, true);
                    } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
                        setupCloseButtons(-1, true);
                    }
                }

                @Override
                public void onAdLoaded() {
                    // The load may finish after the activity is destroyed; showing into a dead
                    // window is avoided.
                    if (isDestory()) return;

                    if (flowAdWorker != null) {
                        flowAdWorker.show(GeneralWinningDialog2.this, 14);
                    }
                    // In simulate-click mode both close buttons are hidden while the ad shows, and
                    // the "view now" button is shown with a CloseDialogClickListener bound to this
                    // activity.
                    if (calculateOpenSimulateClick()) {
                        //这里处理一下，当显示广告的时候，要指定图标显示
                        closeBtn.setVisibility(View.GONE);
                        middleCloseBtn.setVisibility(View.GONE);
                        viewNowBtn.setVisibility(View.VISIBLE);
                        viewNowBtn.setOnClickListener(new CloseDialogClickListener(GeneralWinningDialog2.this));
                    } else {
                        viewNowBtn.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    setAdContainerVisible(0);
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onStimulateSuccess() {
                }
            });
            flowAdWorker.load();
        } else {
            if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
                setupCloseButtons(1, true);
            } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
                setupCloseButtons(-1, true);
            }
        }



        // The close-dialog ad is loaded whenever a position is configured. Its onAdClosed is what
        // ends the activity after any of the close paths has shown it.
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(adRequest);
            closeDialogAdWorker = new AdWorker(this, adRequest, null, new AdListenerAdapter() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdFailed(String s) {
                }

                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                    // simulateClickEnabled is fixed at this moment and read later by the jump-type
                    // 3 branch of onClick.
                    simulateClickEnabled = calculateOpenSimulateClick();
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onVideoFinish() {

                }
            });
            closeDialogAdWorker.load();
        }
        // A positive delay hides the more button and schedules showMoreBtnTask on the UI thread;
        // onDestroy removes the task so it cannot run after the activity is gone.
        long delayDisplayMoreTime = dialogBean.getDelayDisplayMoreBtnTime();
        if (delayDisplayMoreTime > 0) {
            ViewUtils.hide(moreBtn);
            ThreadUtils.runInUIThreadDelayed(showMoreBtnTask, delayDisplayMoreTime);
        }

        TextView userUnit = findViewById(R.id.uset_coin_info_unit);
        // The unit label is formatted with the app-wide unit from TextUnitReplacer, not with the
        // bean's reward unit.
        userUnit.setText(String.format(StringDecoder.decode(""), TextUnitReplacer.getUnit()));
        userCoinNumText = findViewById(R.id.user_coin_coin_info_num);

        // The saved double request is read here and used by onRewardFinish as the second doubling
        // path; onDestroy drops the reference.
        doubleRequest = DoubleRequestSaver.peek();
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // The user's coins and balance are shown only when the response has a user coin
                // object; a failure leaves the label unchanged.
                if (userCoinNumText != null && data != null && data.getUserCoin() != null) {
                    Spanned coin = Html.fromHtml(String.format(StringDecoder.decode(""), data.getUserCoin().getCoin(), data.getBalance()));
                    userCoinNumText.setText(coin);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * 0 hides the double button and its video icon, and any other value shows them. The text falls
     * back to a default when the bean has none. When a multiple is shown, its tag follows the same
     * visibility and replays its animation on every call.
     */
    void setDoubleBtnVisible(int isShow) {
        int visibility = isShow == 0 ? View.GONE : View.VISIBLE;
        doubleBtn.setVisibility(visibility);
        videoIcon.setVisibility(visibility);
        if (TextUtils.isEmpty(dialogBean.getDoubleBtnText())) {
            doubleBtn.setText(StringDecoder.decode(""));
        } else {
            doubleBtn.setText(dialogBean.getDoubleBtnText());
        }
        if (dialogBean.isShowMultiple()) {
            multipleTagText.setVisibility(isShow != 0 ? View.VISIBLE : View.GONE);
            multipleTagText.setText(String.format(StringDecoder.decode(""), dialogBean.getMultiple()));
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
            multipleTagText.startAnimation(animation);
        }
    }

    /**
     * In simulate-click mode the top close button is hidden unless forceAdContViewCheck is true,
     * and nothing else is set up. Type 1 shows a countdown, either in the middle or at the top
     * depending on isDisplayMiddleCloseBtn. Any other type shows a close button at once when a
     * multiple is displayed, and otherwise hides the top close button.
     */
    final void setupCloseButtons(int type, boolean forceAdContViewCheck) {

        if (calculateOpenSimulateClick() && !forceAdContViewCheck) {
            //展示广告
            closeBtn.setVisibility(View.GONE);
            return;
        }

        if (type == 1) {
            if (dialogBean.isDisplayMiddleCloseBtn()) {
                closeBtn.setVisibility(View.GONE);
                middleCountDownText.setVisibility(View.VISIBLE);
                middleCloseBtn.setVisibility(View.GONE);
                middleCountDownText.setText(String.format(StringDecoder.decode(""), countDownSeconds));
            } else {
                closeCountDownText.setVisibility(View.VISIBLE);
                closeBtn.setVisibility(View.GONE);
                closeCountDownText.setText(String.format(StringDecoder.decode(""), countDownSeconds));
            }

            // The task decrements on the Timer thread and posts the UI change. With
            // countDownSeconds 3, the label shows 3, then 2 after one second and 1 after two; at
            // three seconds the count reaches 0, the real button appears and the timer is
            // cancelled.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    countDownSeconds -= 1;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (countDownSeconds <= 0) {
                                if (dialogBean.isDisplayMiddleCloseBtn()) {
                                    middleCountDownText.setVisibility(View.GONE);
                                    middleCloseBtn.setVisibility(View.VISIBLE);
                                } else {
                                    closeCountDownText.setVisibility(View.GONE);
                                    closeBtn.setVisibility(View.VISIBLE);
                                }
                                countDownTimer.cancel();
                            } else {
                                if (dialogBean.isDisplayMiddleCloseBtn()) {
                                    middleCountDownText.setText(String.format(StringDecoder.decode(""), countDownSeconds));
                                } else {
                                    closeCountDownText.setText(String.format(StringDecoder.decode(""), countDownSeconds));
                                }
                            }
                        }
                    });
                }
            };
            countDownTimer.schedule(timerTask, 1000, 1000);


        } else {
            if (dialogBean.isShowMultiple()) {
                //显示倍数，则需要展示对应的close button
                if (dialogBean.isDisplayMiddleCloseBtn()) {
                    middleCountDownText.setVisibility(View.GONE);
                    middleCloseBtn.setVisibility(View.VISIBLE);
                    closeBtn.setVisibility(View.GONE);
                } else {
                    closeCountDownText.setVisibility(View.GONE);
                    closeBtn.setVisibility(View.VISIBLE);
                }
                return;
            }
            closeBtn.setVisibility(View.GONE);
        }
    }

    private void setupMoreButton(int isShow, String text) {
        if (isShow == 1) {
            moreBtn.setText(TextUtils.isEmpty(text) ? StringDecoder.decode("") : text);
            moreBtn.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Simulate-click mode applies only to more-button jump type 3 with a SimulateClick config.
     * With excess = currentCount − afterHowMannyTimes, it is on when excess > 0 and either
     * everyNumTimes is 0 or excess is a multiple of it. For example, current 7, after 4, every 3
     * gives excess 3, so it is on; current 6 gives 2, so it is off; current 4 gives 0, so it is
     * off.
     */
    public boolean calculateOpenSimulateClick() {
        if (dialogBean.getMoreBtnJumpType() == 3) {
            //是否满足开启模拟点击条件
            if (dialogBean.getSimulateClick() != null) {
                int clickCount = dialogBean.getSimulateClick().getCurrentCount();
                int daySimulateCount = dialogBean.getSimulateClick().getAfterHowMannyTimes();
                int timeSpace = dialogBean.getSimulateClick().getEveryNumTimes();
                if (clickCount - daySimulateCount > 0) {
                    if (timeSpace == 0 || ((clickCount - daySimulateCount) % timeSpace == 0)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private Runnable showMoreBtnTask = new ViewShowRunnable(this);


    /**
     * Sends one event whose map holds the click label plus the reward, coin source and source
     * title from the bean.
     */
    final void reportClickEvent(String click) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), click);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }

    boolean simulateClickEnabled;
    /**
     * Runs the saved IDoubleListener-based request. Success hides the loading dialog and writes
     * the returned coin to the ticker, unless the activity has been destroyed. Failure only hides
     * the dialog, so the ticker keeps the original reward.
     */
    final void requestDouble() {
        doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int coin) {
                if (isDestory()) {
                    return;
                }
                hideDialog();
                if (rewardTicker != null) {
                    rewardTicker.setText(String.valueOf(coin));
                }
            }

            @Override
            public void onFail(String msg) {
                hideDialog();
            }
        });
    }


    /**
     * Callers may be ad callbacks, so the change is routed through runOnUiThread, which runs it at
     * once on the main thread or posts it otherwise. 0 means GONE, and any other value means
     * VISIBLE.
     */
    final void setAdContainerVisible(final int visible) {
        GeneralWinningDialog2.this.runOnUiThread((Runnable) () -> {
            adContainer.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Creates and loads the follow-up ad only when a post-double position is configured. It is
     * called from the double ad's onAdShowed and shown from that ad's onAdClosed.
     */
    void loadAdAfterDouble() {
        if (dialogBean == null || TextUtils.isEmpty(dialogBean.getAdPositionAfterDouble())) return;
        SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getAdPositionAfterDouble());
        applyAdPath(adRequest);
        rewardAdWorker = new AdWorker(this, adRequest);
        rewardAdWorker.load();
    }

    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    /**
     * Reveals the ad background view, if the layout has one, and starts its animation.
     */
    public void openFlowAdAnimation() {
        final View adBg = findViewById(R.id.sceneAdSd_ad_bg);
        if (adBg != null) {
            adBg.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
            adBg.startAnimation(animation);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent signInShowAdEvent) {
        if (signInShowAdEvent == null) {
            return;
        }

        switch (signInShowAdEvent.getWhat()) {
            case 1:
                if (signInShowAdEvent.getData().getIsShow() == 1 && closeAdLoaded && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent thirdPartyDataEvent) {
        if (thirdPartyDataEvent == null) {
            return;
        }
        switch (thirdPartyDataEvent.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    int reward = dialogBean.getReward() * multiple;
                    rewardTicker.setText(String.valueOf(reward));
                }
                break;
            case 2:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup covers every resource onCreate may have started: the countdown timer, all three
        // ad workers created there, the saved request, the pending more-button task and the
        // EventBus registration.
        super.onDestroy();
        SdkBootstrap.postEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (closeDialogAdWorker != null) {
            closeDialogAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        doubleRequest = null;
        ThreadUtils.removeFromUiThread(showMoreBtnTask);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the dialog can only be left through its buttons
        // or through the close ad's onAdClosed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //屏蔽返回按钮
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
