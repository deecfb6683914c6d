/*
 * Shows a reward popup as an activity: it reads a GeneralWinningDialogBean from the launching
 * intent, fills the reward number, close mode, title images and buttons from it, and handles
 * clicks by the bean's jump type. It can drive up to four AdWorkers, all sharing the intent's
 * SceneAdPath. A reward ad sits behind the double button, a flow ad fills the banner container, a
 * close-popup ad plays on the way out, and an after-double ad is loaded once the double ad is
 * showing. Ad callbacks set the shared flags doubleAdReady, adLoaded and canOpenSimulateClick,
 * which the click handler reads to pick a branch. The doubled amount comes back either through a
 * saved IDoubleListener or through EventBus events. Those events can arrive only between the
 * register call in onCreate and the unregister call in onDestroy.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.common.TextUnitReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseActivity for showDialog, hideDialog and isDestory, and acts as the single click
 * listener for the close icon, the more button and the double button, telling them apart by view
 * id.
 */
public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra keys used by readIntentData: the CONFIG_STRING text is tried first and parsed
     * with fastjson, and the CONFIG_JSON_OBJECT Serializable bean is used only when no string
     * extra exists.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Set to this activity in onCreate; the EventBus handlers cast it back to BaseActivity to call
     * hideDialog.
     */
    Context context;
    public static final int DOUBLE_CODE = 10004;

    private RelativeLayout contentLayout;
    /**
     * Reward number view; populateDialog sets it once per launch, and the double flows later
     * overwrite it with the doubled amount.
     */
    TickerView rewardTicker;
    private TextView countDownText;
    private ImageView closeImage;
    private ImageView newUserTag;
    private TextView doubleButton;
    private TextView multipleAnimText;
    private Button moreBtn;
    private LinearLayout adLayout;
    private View animImage;
    private TextView rewardTipView;
    private TextView tipsView;
    private CommonRewardGiftView giftView;
    private static final String titleImageNone = StringDecoder.decode("");

    private Timer countDownTimer;
    /**
     * Starts at 3 and is decremented once per second by the timer task in applyCloseType when
     * close type is 1.
     */
    private int countdownSeconds = 3;

    /**
     * Null after readIntentData makes onCreate finish at once; past that check the rest of the
     * class reads it without further null checks.
     */
    GeneralWinningDialogBean dialogData;
    /**
     * Taken from DoubleRequestSaver.peek() at the end of onCreate, and used by onRewardFinish only
     * when the bean has no third-party double JSON.
     */
    IGeneralDialogDoubleRequest doubleRequest;

    AdWorker doubleAdWorker;
    AdWorker flowAdWorker;
    private AdWorker closeAdWorker;
    AdWorker afterDoubleAdWorker;
    /**
     * Becomes true only in the double ad's onAdLoaded; until then a tap on the double button shows
     * a no-ad toast instead of the ad.
     */
    boolean doubleAdReady;
    // 广告位id等信息
    private SceneAdPath adPath;
    /**
     * Created when the activity is constructed, so it posts to that thread's Looper; the countdown
     * TimerTask uses it to move view changes off the Timer thread.
     */
    private Handler handler = new Handler();
    /**
     * Scheduled only when the bean gives a positive delay, and removed in onDestroy so it cannot
     * touch the button after the activity ends.
     */
    private Runnable showMoreBtnTask = () -> {
        ViewUtils.show(moreBtn);
    };

    /**
     * Builds the views, reads the bean, fills the layout, then starts whichever ads the bean asks
     * for; the bean must be read before populateDialog and the ad setup, since both depend on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog);
        // Both flags start false so no ad path is taken before its ad reports loaded.
        doubleAdReady = false;
        adLoaded = false;
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        // Loads a font from the app's assets for the reward digits; createFromAsset throws if that
        // asset is absent.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        rewardTicker.setTypeface(typeface);
        countDownText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeImage = findViewById(R.id.sceneAdSdk_close);
        closeImage.setOnClickListener(this);
        countDownTimer = new Timer();
        newUserTag = findViewById(R.id.sceneAdSdk_newUser);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        multipleAnimText = findViewById(R.id.sceneAdSd_num_anim);
        moreBtn = findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipView = findViewById(R.id.tv_reward_tip);
        tipsView=findViewById(R.id.tv_tips);
        // Registered before the null check below; the early finish still runs onDestroy, which
        // unregisters.
        EventBus.getDefault().register(this);
        readIntentData();
        // Reached when neither intent extra was present or parsing threw, leaving nothing to show.
        if (dialogData == null) {
            finish();
            return;
        }
        // Without a unit in the bean, both unit labels keep their layout text run through
        // TextUnitReplacer; with one, only the first label takes the bean's unit.
        if(dialogData.getRewardUnit()==null){
            TextUnitReplacer.replaceUnit(((TextView)findViewById(R.id.general_winning_unit1)));
            TextUnitReplacer.replaceUnit(((TextView)findViewById(R.id.general_winning_unit2)));
        }else {
            ((TextView)findViewById(R.id.general_winning_unit1)).setText(dialogData.getRewardUnit());
        }

        // Tips are rendered as HTML and the view stays hidden when they are empty.
        if(!TextUtils.isEmpty(dialogData.getTips())){
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(Html.fromHtml(dialogData.getTips()));
        }
        populateDialog();
        // The double reward ad is loaded only when the bean's isShowDoubleBtn is 1; its onAdLoaded
        // then shows the button through updateDoubleButton.
        if (dialogData != null && dialogData.getIsShowDoubleBtn() == 1 && doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogData.getPosition());
            applyAdPath(adRequest);
            doubleAdWorker = new AdWorker(GeneralWinningDialog.this, adRequest, null, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    if (dialogData != null) {
                        doubleAdReady = true;
                        updateDoubleButton(GeneralWinningDialog.this, dialogData.getIsShowDoubleBtn());
                    }
                }

                @Override
                public void onRewardFinish() {
                    // After the reward is earned the button is hidden and a loading dialog is
                    // shown; one double request is then chosen in order: third-party JSON through
                    // the controller, else the saved doubleRequest, else the wheel coin double
                    // request.
                    updateDoubleButton(GeneralWinningDialog.this, 0);
                    showDialog();
                    if (dialogData.getRequestDoubleJsonString() != null) {
                        WinningDialogController.getIns(context).thirdPartyDouble(dialogData.getRequestDoubleJsonString());
                    } else {
                        if (doubleRequest != null) {
                            startDoubleRequest(GeneralWinningDialog.this);
                        } else {
                            WinningDialogController.getIns(context).requestWheelCoinDouble(dialogData.getCoinDetailId(), dialogData.getBusinessType(), dialogData.getCoinDetailType());
                        }
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdShowed() {
                    // 双倍广告播出来后加载后置广告
                    loadAfterDoubleAd(GeneralWinningDialog.this);
                }

                @Override
                public void onAdClosed() {
                    // 双倍广告关闭时展示后置广告
                    if (afterDoubleAdWorker != null) {
                        afterDoubleAdWorker.show(GeneralWinningDialog.this);
                    }
                }
            });
            doubleAdWorker.load();
        }
        if (dialogData!= null && dialogData.getIsShowAd() == 1 && flowAdWorker == null) {
            AdWorkerParams workerParams = new AdWorkerParams();
            // The xmSceneAdContainer is passed as the banner container so the flow ad renders
            // inside the popup; on load it is shown and its background animation started.
            workerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(dialogData.getFlowPosition());
            applyAdPath(adRequest);
            flowAdWorker = new AdWorker(GeneralWinningDialog.this, adRequest, workerParams, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    if (flowAdWorker != null) {
                        flowAdWorker.show(GeneralWinningDialog.this);
                        openFlowAdAnimation();
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    // Any load failure, show failure or close collapses the whole adLayout through
                    // setAdLayoutVisible(0).
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdShowFailed() {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdClicked() {
                    // Clicks on the flow ad are reported with the same reward fields as the
                    // popup's own buttons.
                    reportRewardEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    setAdLayoutVisible(0);
                }
            });
            flowAdWorker.load();
        }

        // 加载关闭弹窗广告
        if(dialogData!=null&&dialogData.getCloseDialogPosition()!=null){
            SceneAdRequest adRequest = new SceneAdRequest(dialogData.getCloseDialogPosition());
            applyAdPath(adRequest);
            closeAdWorker = new AdWorker(GeneralWinningDialog.this, adRequest, null, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    // adLoaded gates every path that shows closeAdWorker; the simulate-click check
                    // runs here because it only matters once this ad is available.
                    adLoaded = true;
                    canOpenSimulateClick = calculateOpenSimulateClick();
                }

                @Override
                public void onAdFailed(String reason) {}

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    // Finishing on close is needed because callers hide contentLayout before
                    // showing this ad, so the popup would otherwise stay blank.
                    finish();
                }
            });
            closeAdWorker.load();
        }
        long delayDisplayMoreBtnTime = dialogData.getDelayDisplayMoreBtnTime();
        // A positive delay hides the more button and schedules showMoreBtnTask to reveal it later;
        // zero or less leaves the button as populateDialog set it.
        if (delayDisplayMoreBtnTime > 0) {
            ViewUtils.hide(moreBtn);
            ThreadUtils.runInUIThreadDelayed(showMoreBtnTask, delayDisplayMoreBtnTime);
        }
        // Read last; onRewardFinish can only fire after the user has watched the double ad, by
        // which time this field is set.
        doubleRequest = DoubleRequestSaver.peek();
    }

    // 读取弹窗配置和广告路径参数
    private void readIntentData() {
        // Exceptions are swallowed; if parsing or the cast fails dialogData stays null and
        // onCreate finishes.
        try {
            Intent intent = getIntent();
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogData = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogData = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                // Neither config extra was present, so a long toast is shown and dialogData stays
                // null.
                ToastUtils.makeText(this, StringDecoder.decode(""), 1).show();
            }
            // When no ad path extra is present, an empty SceneAdPath is used so applyAdPath still
            // has an object to set.
            Parcelable adPathParcel = intent.getParcelableExtra(StringDecoder.decode(""));
            if (adPathParcel != null) {
                adPath = (SceneAdPath) adPathParcel;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Every ad request built in this class goes through here, so all of them carry the same
     * adPath.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    // 是否展示banner的广告，0-隐藏
    final void setAdLayoutVisible(final int visibility) {
        // Posted through runOnUiThread so any thread may call it; every non-zero value shows the
        // layout, so an isShowAd of 1 or 2 both make it visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    // 双倍奖励按钮
    static void updateDoubleButton(GeneralWinningDialog dialog, int value) {
        dialog.doubleButton.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
        dialog.doubleButton.setText(StringDecoder.decode(""));
        dialog.multipleAnimText.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
        dialog.multipleAnimText.setText(String.format(StringDecoder.decode(""), dialog.dialogData.getMultiple()));
        Animation animation = AnimationUtils.loadAnimation(dialog, R.anim.sceneadsdk_double_btn_tag_anim);
        dialog.multipleAnimText.startAnimation(animation);
    }

    // 加载双倍后的后置广告
    static void loadAfterDoubleAd(GeneralWinningDialog dialog) {
        // A null or empty position skips loading and leaves afterDoubleAdWorker null.
        if (dialog.dialogData != null && !TextUtils.isEmpty(dialog.dialogData.getAdPositionAfterDouble())) {
            SceneAdRequest afterDoubleAdRequest = new SceneAdRequest(dialog.dialogData.getAdPositionAfterDouble());
            dialog.applyAdPath(afterDoubleAdRequest);
            dialog.afterDoubleAdWorker = new AdWorker(dialog, afterDoubleAdRequest);
            dialog.afterDoubleAdWorker.load();
        }
    }

    /**
     * Type -1 hides both the icon and the countdown, 0 shows only the icon, and 1 shows a
     * countdown that later swaps to the icon; any other value leaves the layout's visibility
     * unchanged.
     */
    private void applyCloseType(int type) {
        // -1-取消显示关闭按钮和倒计时
        if (type == -1) {
            countDownText.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
        }
        if (type == 0) {
            countDownText.setVisibility(View.GONE);
            closeImage.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            countDownText.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.GONE);
            countDownText.setText(String.format(StringDecoder.decode(""), countdownSeconds));
            // Runs on the Timer's thread, so the decrement happens there and the view changes are
            // posted to handler; starting from 3, the ticks after 1, 2 and 3 seconds give 2, 1 and
            // 0, and at 0 the icon appears and the timer is cancelled.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    countdownSeconds--;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (countdownSeconds <= 0) {
                                countDownText.setVisibility(View.GONE);
                                closeImage.setVisibility(View.VISIBLE);
                                countDownTimer.cancel();
                            } else {
                                countDownText.setText(String.format(StringDecoder.decode(""), countdownSeconds));
                            }
                        }
                    });
                }
            };
            // First tick after one second, then one every second until the handler cancels the
            // timer.
            countDownTimer.schedule(timerTask, 1000, 1000);
        }
    }
    // 更多按钮的内容
    private void updateMoreButton(int value, String text) {
        // Only a value of 1 shows the button; null or empty text falls back to a default label.
        if (value == 1) {
            moreBtn.setText(text == null || text.isEmpty() ? StringDecoder.decode("") : text);
            moreBtn.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.GONE);
        }
    }

    // 上报弹窗事件
    final void reportRewardEvent(String action) {
        // Each report carries the action together with the bean's reward, coin source and source
        // title, all sent as one map.
        Map<String, String> event = new HashMap<>();
        event.put(StringDecoder.decode(""), action);
        event.put(StringDecoder.decode(""), String.valueOf(dialogData.getReward()));
        event.put(StringDecoder.decode(""), dialogData.getCoinFrom());
        event.put(StringDecoder.decode(""), dialogData.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), event);
    }

    /**
     * Applies only to jump type 3 with simulate-click config. leftTimes = currentCount −
     * afterHowMannyTimes must be positive; if everyNum is 0 any such count qualifies, otherwise
     * only exact multiples do. Example: current 7, after 3, every 2 gives leftTimes 4, and 4 % 2
     * == 0 returns true; current 6 gives 3 % 2 ≠ 0 and returns false. On true it also relabels the
     * more button.
     */
    public boolean calculateOpenSimulateClick() {
        if (dialogData.getMoreBtnJumpType() == 3 && dialogData.getSimulateClick() != null) {
            int leftTimes = dialogData.getSimulateClick().getCurrentCount() - dialogData.getSimulateClick().getAfterHowMannyTimes();
            int everyNum = dialogData.getSimulateClick().getEveryNumTimes();
            if (leftTimes > 0 && (everyNum == 0 || leftTimes % everyNum == 0)) {
                moreBtn.setText(StringDecoder.decode(""));
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero enter and exit animations make the popup vanish without a transition.
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        // Ignores null events and any WheelEvent code other than 11 and 12. Both codes hide the
        // loading dialog; 12 also shows the third-party after-value if present, else reward ×
        // multiple. For example, reward 50 with multiple "2" shows 100.
        if (event == null) {
            return;
        }
        if(event.getWhat()!=12&&event.getWhat()!=11){
            return;
        }
        switch (event.getWhat()) {
            case 11:
                ((BaseActivity)context).hideDialog();
                break;
            case 12:
                ((BaseActivity)context).hideDialog();
                // 判断是否是中台双倍流程
                if(dialogData.getThirdParthDoubleAfter()!=null){
                    //展示中台返回的双倍奖励后的奖励
                    rewardTicker.setText(dialogData.getThirdParthDoubleAfter());
                }else {
                    // getMultiple is a string; Integer.parseInt throws NumberFormatException if it
                    // is not an integer.
                    int multple = Integer.parseInt(dialogData.getMultiple());
                    rewardTicker.setText(String.valueOf(dialogData.getReward() * multple));
                }

                break;
        }
    }

    // 关闭弹窗广告是否已加载，以及是否开启模拟点击
    boolean adLoaded;
    /**
     * Stays false unless the close ad has loaded and calculateOpenSimulateClick passed; only jump
     * type 3 reads it.
     */
    boolean canOpenSimulateClick;
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With a close position and a loaded ad, the ad is shown and the content hidden, and the
        // activity finishes later from the ad's onAdClosed. The launch route and the report run in
        // both branches.
        if (v.getId() == R.id.sceneAdSdk_close) {
            if ((dialogData.getCloseDialogPosition()!=null)&&adLoaded) {
                closeAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            }else {
                finish();
            }
            LaunchRouter.routeLaunch(this, StringDecoder.decode(""));
            reportRewardEvent(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Jump types: -1 reports and closes; 1 shows the close ad with an optional toast; 0
            // runs WechatTaskController's task and closes; 2 just closes; 3 plays the gift
            // animation, then the close ad; 4 routes a launch and closes; any other value does
            // nothing.
            if (dialogData.getMoreBtnJumpType() == -1){
                String text = dialogData.getMoreBtnText();
                StatisticsManager.getInstance(this).reportWithExtras(dialogData.getFromTitle(), StringDecoder.decode("") + text, "");
                finish();
            }else 
				if(dialogData.getMoreBtnJumpType() == 1){
                // Unlike the close icon, this branch leaves contentLayout visible while the close
                // ad plays, and finish comes from the ad's onAdClosed.
                if (dialogData.getCloseDialogPosition() != null && adLoaded && closeAdWorker != null) {
                    closeAdWorker.show(this);
                    String tip=dialogData.getCloseAdTip();
                    if(!TextUtils.isEmpty(tip)){
                        ToastUtils.showSingleToast(this,tip);
                    }
                } else {
                    finish();
                }
                reportRewardEvent(StringDecoder.decode(""));
            } else if (dialogData.getMoreBtnJumpType() == 0) {
                // 弹窗展示微信任务
                String text = dialogData.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(StringDecoder.decode(""));
                reportRewardEvent(StringDecoder.decode(""));
                StatisticsManager.getInstance(this).reportWithExtras(dialogData.getFromTitle(),
                        StringDecoder.decode("") + text, "");
                finish();
            } else if (dialogData.getMoreBtnJumpType() == 2) {
                //关闭弹窗
                finish();
            }else if (dialogData.getMoreBtnJumpType() == 3) {
                // 打开礼盒动画后展示关闭弹窗广告
                if (canOpenSimulateClick && adLoaded && closeAdWorker != null) {
                    // Created on the first use and reused on later taps, so it is added to the
                    // DecorView only once.
                    if (giftView == null) {
                        giftView = new CommonRewardGiftView(this);
                        // 加到DecorView上覆盖整个窗口
                        ((ViewGroup) getWindow().getDecorView()).addView(giftView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    // The close ad appears only when the gift animation calls back, while the
                    // content is hidden at once behind the overlay.
                    giftView.openGiftAnimation(() -> {
                        if (closeAdWorker != null)closeAdWorker.show(this);
                    });
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (dialogData.getMoreBtnJumpType() == 4) {
                String text = dialogData.getMoreBtnText();
                StatisticsManager.getInstance(this).reportWithExtras(dialogData.getFromTitle(),StringDecoder.decode("") + text, "");
                LaunchRouter.routeLaunch(this, StringDecoder.decode(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            // Both reports are sent on every tap, whether or not the ad is ready.
            reportRewardEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportWithExtras(dialogData.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Reports every click handled here to the Sensors Data auto-tracking helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Applies the bean to the views in order: close type, new-user tag, tips, head and title
     * images, the more button, the reward number, the ad layout and the entry animation, ending
     * with the window-name report.
     */
    private void populateDialog() {
        if (dialogData == null) {
            finish();
            return;
        }
        applyCloseType(dialogData.getCloseType());
        // 新用户图标；产品id在指定区间时展示用户隐私入口
        int isNewUser = dialogData.getNewUser();
        if (isNewUser == 0) {
            newUserTag.setVisibility(View.GONE);
        } else if (isNewUser == 1) {
            newUserTag.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
            newUserTag.setVisibility(View.VISIBLE);

            // Product ids 14000 through 14499 inclusive enable the privacy link; a null or
            // non-numeric id makes Integer.valueOf throw NumberFormatException, which is caught
            // and leaves the link hidden.
            int newPid = 14000;
            boolean isCash = false;
            try {
                final String pid = SdkBootstrap.getProductId();
                final int pidValue = Integer.valueOf(pid);
                if (newPid <= pidValue && pidValue <= newPid + 499) {
                    isCash = true;
                }
            } catch (NumberFormatException e) {

            }
            if(isCash){
                TextView users=findViewById(R.id.user_private);
                users.setVisibility(View.VISIBLE);
                users.setText(Html.fromHtml(StringDecoder.decode("")));
                users.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        String pid = SdkBootstrap.getProductId();
                        // The deep link is built from the product id at click time and put into a
                        // URL template before routing.
                        String deeplink = StringDecoder.decode("") + pid;
                        String url = StringDecoder.decode("").replace(StringDecoder.decode(""), deeplink);
                        LaunchRouter.routeLaunch(getApplicationContext(), url);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            }
        }

        String showTip = dialogData.getShowTip();
        TextView tipView = findViewById(R.id.sceneadsdk_show_tip);
        if(showTip!=null&&!showTip.isEmpty()){
            tipView.setText(showTip);
            tipView.setVisibility(View.VISIBLE);
        }else {
            tipView.setVisibility(View.GONE);
        }

        // 根据配置隐藏头图
        if(dialogData.getHasHideHeadImage()==1){
            // The header view is hidden and its margins zeroed along with the top spacer's, so the
            // rest of the content moves up into the freed space.
            findViewById(R.id.bg_view).setVisibility(View.GONE);
            ImageView imageView=  (AdaptationImageView)findViewById(R.id.bg_view);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            lp.setMargins(0,0,0,0);
            imageView.setLayoutParams(lp);
            findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);

            LinearLayout topSpace=  (LinearLayout) findViewById(R.id.sceneadsdk_top_space);
            ViewGroup.MarginLayoutParams linerLp = (ViewGroup.MarginLayoutParams) topSpace.getLayoutParams();
            linerLp.setMargins(0,0,0,0);
            topSpace.setLayoutParams(linerLp);
        }

        // 是否展示头部的标签页图片
        String hasImage = dialogData.getHasShowTitleImage();
        final ImageView imageView = findViewById(R.id.sceneadsdk_title_image);
        // Null hides the title image; a value equal to titleImageNone shows the view with its
        // layout image; any other value is loaded by ImageLoader as an image URI and set once
        // loading completes.
        if(hasImage == null ){
            imageView.setVisibility(View.GONE);
        }else if(hasImage.equals(titleImageNone)){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(hasImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (imageView != null) {
                        imageView.setImageBitmap(loadedImage);
                    }
                }
            });
        }

        // 更多按钮 1-展示更多按钮 其他-不展示更多按钮
        updateMoreButton(dialogData.getIsShowMoreBtn(), dialogData.getMoreBtnText());

        // The third-party before-value is used when present, otherwise getReward(). Each path
        // first sets a String.format result built around the text's length with argument 0 and a
        // false flag, then the real text; for example, reward 120 gives length 3.
        if(dialogData.getThirdPartyDoubleBefore()!=null&&dialogData.getThirdPartyDoubleBefore()!=null){
            // 初始化数字动画
            rewardTicker.setText(String.format(StringDecoder.decode("") + dialogData.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0), false);
            //展示双倍前奖励
            rewardTicker.setText(dialogData.getThirdPartyDoubleBefore());
        }else{
            String rewardStr = String.valueOf(dialogData.getReward());
            rewardTicker.setText(String.format(StringDecoder.decode("") + rewardStr.length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(rewardStr);
        }
        // A reward tip swaps the unit labels, hiding the first and showing the second, and reveals
        // the tip text.
        if(!TextUtils.isEmpty(dialogData.getRewardTip())){
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipView.setVisibility(View.VISIBLE);
            rewardTipView.setText(dialogData.getRewardTip());
        }
        //判断是否展示banner的广告
        setAdLayoutVisible(dialogData.getIsShowAd());

        // 奖励为-1时隐藏奖励数字区域
        if(dialogData.getReward()==-1){
            // The reward value -1 hides the number area; every other value, including 0, shows it.
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }else{
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
        if (animImage != null) {
            // Slides the highlight image from one parent height above to one below over 1200 ms
            // and keeps it at the end position.
            Animation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
            animation.setDuration(1200);
            animation.setFillAfter(true);
            animImage.startAnimation(animation);
        }
        if(!TextUtils.isEmpty(dialogData.getWindowName())){
            // The window name is reported as a simple event each time the popup is filled.
            StatisticsManager.getInstance(getApplicationContext()).reportSimpleEvent(dialogData.getWindowName());
        }
    }

    @Override
    protected void onDestroy() {
        // Posts an SDK event, then cancels the countdown, destroys the double and flow ads, drops
        // doubleRequest, removes the pending more-button task and unregisters from EventBus.
        super.onDestroy();
        SdkBootstrap.postEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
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
        // The back key is consumed, so the popup can be left only through its buttons or ad flows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openFlowAdAnimation() {
        // Called from the flow ad's onAdLoaded; shows the ad background and plays its animation.
        View view = findViewById(R.id.sceneAdSd_ad_bg);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        // Code 1 shows the close ad only when the event data's isShow is 1 and the ad has loaded,
        // and finishes otherwise; code 2 finishes; other codes are ignored.
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                // 控制广告是否展示
                if (event.getData().getIsShow()==1 && adLoaded && closeAdWorker != null) {
                    closeAdWorker.show(this);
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

    // 第三方双倍奖励结果：1-展示双倍后的奖励，2-关闭弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {
        if (event == null) {
            return;
        }
        // Code 1 mirrors WheelEvent code 12: it hides the loading dialog and shows either the
        // third-party after-value or reward × multiple; code 2 closes the popup.
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity)context).hideDialog();
                // 判断是否是中台双倍流程
                if(dialogData.getThirdParthDoubleAfter()!=null){
                    //展示中台返回的双倍奖励后的奖励
                    rewardTicker.setText(dialogData.getThirdParthDoubleAfter());
                }else {
                    int multple = Integer.parseInt(dialogData.getMultiple());
                    rewardTicker.setText(String.valueOf(dialogData.getReward() * multple));
                }
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    static void startDoubleRequest(GeneralWinningDialog dialog) {
        // Runs the saved request; a success after the activity is destroyed is ignored, otherwise
        // it hides the loading dialog and shows the returned value on the ticker. A failure only
        // hides the dialog, so the original reward stays shown.
        dialog.doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int value) {
                if (dialog.isDestory()) {
                    return;
                }
                dialog.hideDialog();

                if(dialog.rewardTicker!=null){
                    dialog.rewardTicker.setText(String.valueOf(value));
                }
            }

            @Override
            public void onFail(String msg) {
                dialog.hideDialog();
            }
        });
    }
}
