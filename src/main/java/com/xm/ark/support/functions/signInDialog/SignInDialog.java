/*
 * Shows a sign-in reward screen as an activity in one of two layouts: a three-day welfare mode
 * when signDay is 1 to 3, otherwise a seven-day daily view. onCreate reads a SignInDialogBean from
 * the launching intent, derives signDay, fills the views in refreshDialogContent and then starts
 * up to four AdWorkers: double reward, bottom banner, exit and video. Button taps show loaded ads
 * or report statistics. Reward outcomes come back as EventBus events (SignInDataEvent,
 * SignInShowAdEvent, SignInJddDataEvent) that update the ticker, show toasts or finish. In daily
 * mode a one-second Timer counts down from 4, and the "more" button is ignored until it reaches 0.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.utils.common.TextUnitReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 签到
 */
public class SignInDialog extends BaseActivity implements View.OnClickListener {
    /**
     * 窗口数据
     */
    public static final String CONFIG = StringDecoder.decode("");

    /**
     * Intent extra keys for the bean: CONFIG_STRING carries it as JSON text parsed with fastjson;
     * CONFIG_JSON_OBJECT carries it as a Serializable. onCreate tries them in that order.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * 双倍广告位
     */
    private static final String doubleAdPosId = StringDecoder.decode("");

    /**
     * 每日签到广告
     */
    private static final String bannerAdPosId = StringDecoder.decode("");
    /**
     * 退出弹窗广告位
     */
    private static final String closeAdPosId = StringDecoder.decode("");

    /**
     * 签到三天福利 视频广告位
     */
    private static final String videoAdPosId = StringDecoder.decode("");

    /**
     * 奖励翻倍广告
     */
    private AdWorker doubleAdWorker;

    /**
     * 退出弹窗广告
     */
    private AdWorker closeAdWorker;

    /**
     * 签到三日福利 视频广告
     */
    private AdWorker videoAdWorker;

    /**
     * 每日签到 底部小banner 广告
     **/
    private AdWorker bannerAdWorker;

    /**
     * Shared by every ad request through createSceneAdRequest, so all four ad slots carry the same
     * path; it is set in onCreate before any request is built.
     */
    private SceneAdPath adPath;
    private RelativeLayout contentLayout;
    private TickerView tickerView;
    private ImageView headImage;
    private TextView doubleButton;
    private View animView;
    private SignInDialogBean dialogBean;
    private LinearLayout adLinearLayout;
    /**
     * Set only by the matching onAdLoaded callbacks; the click and event handlers check them so
     * that an unloaded ad is never shown.
     */
    boolean doubleAdLoaded;
    boolean closeAdLoaded;
    boolean videoAdLoaded;
    /**
     * 每日签到倒计时，倒计时结束前“更多”按钮不响应
     */
    Timer countdownTimer;
    /**
     * Created in refreshDialogContent on the main thread, so the countdown updates that the Timer
     * thread posts through it run on the UI thread.
     */
    Handler handler;

    TextView videoAdButton;

    Context context;

    Button moreButton;

    /**
     * Index 0 is filler, so pointIds[i] is the view for day i; only days 1 to 6 are text points,
     * and day 7 is the image view sign_point7.
     */
    private int[] pointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3,
            R.id.sign_point4, R.id.sign_point5,
            R.id.sign_point6, R.id.sign_point7,};

    /**
     * Only days 1 and 2 of the three-day mode are text points; day 3 is the iv_sign_3day_point3
     * image.
     */
    private int[] count3PointIds = {R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2};

    /**
     * 上报统计
     */
    private void reportQzxStatistics(String flag) {
        // Adds one fixed entry to the payload, plus a second when flag equals one particular
        // value, then sends it with the flag through QzxSignInDialogController. Any exception,
        // such as one from a null flag, is swallowed so statistics can never crash the screen.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (flag.equals(StringDecoder.decode(""))) {
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context)
                    .requestQzxStatistics(flag, jsonObject);
        } catch (Exception e) {
            // ignore crash
        }
    }

    /**
     * Passing View.VISIBLE sets the ad layout to GONE, and any other value makes it VISIBLE. The
     * banner callbacks pass VISIBLE on close or failure. The change is posted to the UI thread
     * because ad callbacks may arrive on another thread.
     */
    final void setAdLayoutVisible(int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLinearLayout.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Sends one reward event tagged with flag, the reward amount, the coin source and the source
     * title. It reads dialogBean directly, so it must only run after a bean was loaded.
     */
    final void reportRewardStatistics(String flag) {
        HashMap map = new HashMap();
        map.put(StringDecoder.decode(""), flag);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }

    /**
     * A flag of 0 hides the double button and any other value shows it: onAdLoaded passes 1 and
     * onRewardFinish passes 0. In three-day mode the button is left untouched.
     */
    static void updateDoubleButton(SignInDialog dialog, int visible) {
        if (dialog.isThreeDayMode()) {
            // 三日签到模式下不处理
        } else {
            dialog.doubleButton.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            dialog.doubleButton.setText(StringDecoder.decode(""));
        }
    }

    /**
     * Parsed from the bean's three-day count in onCreate; it stays 0 when parsing fails, which
     * selects daily mode.
     */
    private int signDay = 0;

    private boolean isThreeDayMode() {
        return signDay > 0 && signDay <= 3;
    }

    /*三日签到福利上报*/
    private void reportThreeDayEvent(String event, String content) {
        // Only reports in three-day mode. It packs the day, event and content into JSON and routes
        // it as a launch string, so calls made in daily mode do nothing.
        if (signDay > 0 && signDay <= 3) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), signDay);
                object.put(StringDecoder.decode(""), event);
                object.put(StringDecoder.decode(""), content);
                LaunchRouter
                        .routeLaunch(this,
                                String.format(StringDecoder.decode(""),
                                        object.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private SceneAdRequest createSceneAdRequest(String adPosId) {
        SceneAdRequest request = new SceneAdRequest(adPosId);
        request.setAdPath(adPath);
        return request;
    }

    /**
     * A missing bean closes the screen at once. Every later step assumes a non-null dialogBean.
     */
    private void refreshDialogContent() {
        if (dialogBean == null) {
            finish();
            return;
        }
        // The ticker first gets a starting value, made by formatting 0 with a pattern that
        // includes the reward's digit count (3 for a reward of 120), and then the real reward.
        String rewardStr = String.valueOf(dialogBean.getReward());
        tickerView.setText(String.format(StringDecoder.decode("")
                + rewardStr.length() + StringDecoder.decode(""), 0), false);
        tickerView.setText(rewardStr);

        TextView unit = findViewById(R.id.general_winning_unit1);
        // A unit from the bean wins; otherwise TextUnitReplacer supplies the unit text.
        if (dialogBean.getRewardUnit() != null) {
            unit.setText(dialogBean.getRewardUnit());
        } else {
            TextUnitReplacer.replaceUnit(unit);
        }
        // Three-day mode. Day 3 gets the success header, the "more" text for finishing, and the
        // close button, which is shown and wired only here.
        if (signDay > 0 && signDay <= 3) {
            reportThreeDayEvent(StringDecoder.decode(""), "");
            findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);

            headImage.setImageResource(signDay == 3 ? R.mipmap.sceneadsdk_signin_title_sign_success : R.mipmap.sceneadsdk_signin_title_sign);
            videoAdButton.setVisibility(View.VISIBLE);
            String rewardUnit = "";
            // Uses the reward unit from the SDK scene params when present; the video button falls
            // back to a fixed unit when that value is empty.
            if (SdkBootstrap.getSceneParams() != null) {
                rewardUnit = SdkBootstrap.getSceneParams().getRewardUnit();
            } else {
                rewardUnit = StringDecoder.decode("");
            }
            videoAdButton.setText(String
                    .format(StringDecoder.decode(""),
                            TextUtils
                                    .isEmpty(rewardUnit) ? StringDecoder.decode("") : rewardUnit));
            TextView signInTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
            if (signDay == 3) {
                signInTxt.setText(Html.fromHtml(StringDecoder.decode("")));
                moreButton.setText(StringDecoder.decode(""));
                //签到满三天时显示关闭按钮
                View close = findViewById(R.id.iv_dialog_close_btn);
                close.setVisibility(View.VISIBLE);
                close.setOnClickListener(this);
            } else {
                String msg = String
                        .format(StringDecoder.decode(""), signDay);
                signInTxt.setTextSize(13);
                signInTxt.setText(Html.fromHtml(msg));
            }

            // Lights point i+1 when signDay reaches it. With signDay 2, both points are lit and
            // the day-3 target stays on the unopened award image. An invalid colour string makes
            // parseColor throw; that is caught, so the loop carries on.
            for (int i = 0; i < count3PointIds.length; i++) {
                TextView point = (TextView) findViewById(count3PointIds[i]);
                point.setText(String.valueOf((i + 1)));
                try {
                    if (signDay >= (i + 1)) {
                        point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                        point.setTextColor(Color
                                .parseColor(StringDecoder
                                        .decode("")));
                    } else {
                        point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                        point.setTextColor(Color
                                .parseColor(StringDecoder.decode("")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //领取5元作为最终目标
            ImageView moneyView = (ImageView) findViewById(R.id.iv_sign_3day_point3);
            moneyView
                    .setBackgroundResource(signDay == 3 ? R.mipmap.scenesdk_open_5rmb_redpack :
                            R.mipmap.scenesdk_signin_5yuan_award);
            // An endless pulse around the view's centre, scaling 0.9 to 1.2 and back every 300 ms:
            // a repeat count of -1 means infinite, and REVERSE makes it alternate.
            ScaleAnimation animation =
                    new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF,
                            0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setRepeatCount(-1);
            animation.setRepeatMode(Animation.REVERSE);
            moneyView.setAnimation(animation);

        } else {
            // Daily seven-day mode. The success header depends only on showDouble, not on the day.
            findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
            if (dialogBean.showDouble()) {
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
            } else {
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
            }
            TextView signInTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
            if (dialogBean.getSignDay() != 7) {
                ForegroundColorSpan color =
                        new ForegroundColorSpan(Color
                                .parseColor(StringDecoder
                                        .decode("")));
                ForegroundColorSpan color2 =
                        new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                // The span offsets below are fixed character positions inside the formatted text
                // (2..3, 8..9, then from 11 for the length of the rmb text). They only fit the
                // current format layout, so changing the format string means changing them too.
                SpannableString string = new SpannableString(String.format(Locale.CHINA,
                        StringDecoder.decode(""),
                        dialogBean.getSignDay(), 7,
                        dialogBean.getRmb() == null ? StringDecoder.decode("")
                                : StringDecoder.decode("")
                                + dialogBean.getRmb() + StringDecoder
                                .decode("")));
                string.setSpan(color, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                string.setSpan(color2, 8, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (dialogBean.getRmb() != null) {
                    string.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 11, 11 + dialogBean.getRmb().length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                signInTxt.setText(string);
            } else {
                ForegroundColorSpan color =
                        new ForegroundColorSpan(Color
                                .parseColor(StringDecoder
                                        .decode("")));
                // Day 7 uses a different format, with a single highlight at position 5..6.
                SpannableString string = new SpannableString(
                        String.format(Locale.CHINA, StringDecoder.decode(""), 7));
                string.setSpan(color, 5, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                signInTxt.setText(string);
            }

            // Day i is lit when getSignDay() >= i. With a sign day of 4, points 1 to 4 are light
            // and 5 to 6 are dim.
            for (int i = 1; i <= 6; i++) {
                TextView point = (TextView) findViewById(pointIds[i]);
                point.setText(String.valueOf(i));
                if (dialogBean.getSignDay() >= i) {
                    point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                    point.setTextColor(Color
                            .parseColor(StringDecoder
                                    .decode("")));
                } else {
                    point.setTextColor(Color
                            .parseColor(StringDecoder
                                    .decode("")));
                    point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
                }
            }
            final ImageView point = (ImageView) findViewById(R.id.sign_point7);
            // A red-pack URL loads asynchronously and replaces the day-7 image on completion.
            // Without one, the opened or closed gift background is chosen by whether day 7 is
            // reached.
            if (dialogBean.getRedPackUrl() != null) {
                ImageLoader.getInstance()
                        .loadImage(dialogBean.getRedPackUrl(), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap image) {
                                if (point != null) {
                                    point.setImageBitmap(image);
                                }
                            }
                        });
            } else {
                if (dialogBean.getSignDay() == 7) {
                    point.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
                } else {
                    point.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
                }

            }
            // The task runs immediately and then every 1000 ms, so countdown reaches 3, 2, 1, 0 at
            // about 0, 1, 2 and 3 seconds. The "more" button starts to respond after about three
            // seconds. Three-day mode never starts the timer, so countdown keeps its default 0
            // there.
            countdown = 4;
            countdownTimer = new Timer();
            handler = new Handler();

            TimerTask task = new TimerTask() {
                public void run() {
                    countdown--;
                    handler.post(new CountdownUpdater(SignInDialog.this));
                }
            };
            countdownTimer.schedule(task, 0, 1000);
        }


        // Sweeps the animation image vertically from one parent height above to one below over
        // 1200 ms, and fillAfter keeps it at the end position.
        Animation scrollAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, -1,
                Animation.RELATIVE_TO_PARENT, 1);
        scrollAnim.setDuration(1200);
        scrollAnim.setFillAfter(true);
        animView.startAnimation(scrollAnim);

        // A window name, when present, is reported as a simple event each time the content is
        // filled.
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).reportSimpleEvent(dialogBean.getWindowName());
        }

    }

    /**
     * Suppresses the activity exit transition so the screen closes like a dialog.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 接收EventBus消息
     *
     * @param event 领取双倍奖励页面内的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        // what 1 is the doubled reward: in daily mode it closes the loading dialog opened by the
        // double ad's onRewardFinish and shows twice the reward, e.g. 50 becomes 100. what 2 only
        // closes the loading dialog.
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                if (isThreeDayMode()) {
                    // 三日签到模式下不处理
                } else {
                    ((BaseActivity) context).hideDialog();
                    tickerView.setText(String.valueOf(dialogBean.getReward() * 2));
                    moreButton.setText(StringDecoder.decode(""));
                }

                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
            default:
                break;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // The id checks are separate ifs rather than else-ifs, and trackViewOnClick runs for every
        // click at the end.
        int id = view.getId();
        if (id == R.id.sceneAdSd_more_btn) {
            // 签到三日福利
            if (signDay == 3) {
                reportThreeDayEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                LaunchRouter
                        .routeLaunch(this, StringDecoder
                                .decode(""));
                finish();
            } else if (countdown <= 0) {
                // With a loaded exit ad the screen stays open here and asks SignInDialogController
                // instead. Finishing then comes from showCloseAdEvent or from the exit ad's
                // onAdClosed.
                if (closeAdLoaded) {
                    SignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                reportQzxStatistics(StringDecoder.decode(""));
                reportRewardStatistics(StringDecoder.decode(""));
                reportThreeDayEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        }
        if (id == R.id.sceneAdSd_double_btn) {
            reportRewardStatistics(StringDecoder.decode("")
            );
            StatisticsManager.getInstance(this)
                    .reportWithExtras(dialogBean.getFromTitle(),
                            StringDecoder.decode(""), "");
            // If the ad is not loaded yet, the user only gets a toast; the reward request is sent
            // from the ad's onRewardFinish, not from here.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string
                        .sceneadsdk_winning_dialog_no_ad_tip));
            }
        }

        if (id == R.id.sceneAdSd_video_ad_btn) {
            reportRewardStatistics(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportWithExtras(dialogBean.getFromTitle()
                    , StringDecoder.decode(""), "");
            // The three-day report below runs whether or not the ad could be shown.
            if (videoAdLoaded && null != videoAdWorker) {
                videoAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, StringDecoder.decode(""));
            }
            reportThreeDayEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }

        // This button is only made visible on day 3 of three-day mode; it uses the same exit-ad
        // rule as the "more" button.
        if (id == R.id.iv_dialog_close_btn) {
            if (closeAdLoaded) {
                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else {
                finish();
            }

            reportThreeDayEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        // Both flags are cleared before any worker is created, so only this instance's onAdLoaded
        // callbacks can set them.
        doubleAdLoaded = false;
        closeAdLoaded = false;
        context = this;

        contentLayout = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeFace = Typeface
                .createFromAsset(getAssets(),
                        StringDecoder.decode(""));
        tickerView.setTypeface(typeFace);

        headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);
        doubleButton = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        videoAdButton = (TextView) findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(this);

        adLinearLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The JSON string extra takes priority over the Serializable one. With neither, a toast is
        // shown, dialogBean stays null and refreshDialogContent finishes the activity.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            dialogBean = JSON
                    .parseObject(intent.getStringExtra(CONFIG_STRING),
                            SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            dialogBean = (SignInDialogBean) intent
                    .getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG)
                    .show();
        }

        Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
        if (null != parcelableExtra) {
            adPath = (SceneAdPath) parcelableExtra;
        } else {
            adPath = new SceneAdPath();
        }

        try {
            // A null bean or a non-numeric count throws here; the exception is ignored and signDay
            // stays 0, i.e. daily mode.
            signDay = Integer.valueOf(dialogBean.getSign3WithCount());
        } catch (Exception e) {
        }

        refreshDialogContent();

        // The double-reward ad is only requested in daily mode when the bean allows doubling.
        // After the reward it hides the button, shows a loading dialog and posts the double
        // request, whose answer arrives in handleEvent.
        if (!isThreeDayMode() && doubleAdWorker == null && dialogBean != null && dialogBean.showDouble()) {
            doubleAdWorker = new AdWorker(this, createSceneAdRequest(doubleAdPosId), null,
                    new AdListenerAdapter() {

                        @Override
                        public void onAdLoaded() {
                            doubleAdLoaded = true;
                            updateDoubleButton(SignInDialog.this, 1);
                        }

                        @Override
                        public void onRewardFinish() {
                            //广告播放完成
                            updateDoubleButton(SignInDialog.this, 0);
                            ((BaseActivity) context).showDialog();
                            //奖励加倍领取
                            SignInDialogController.getIns(context).postDouble();
                        }

                    });
            doubleAdWorker.load();
        }

        // The banner renders into xmSceneAdContainer and is shown as soon as it loads, with the
        // background animation. Close, load failure and show failure all hide the ad layout
        // through setAdLayoutVisible.
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

            bannerAdWorker = new AdWorker(this, createSceneAdRequest(bannerAdPosId), params,
                    new AdListenerAdapter() {
                        @Override
                        public void onAdClosed() {
                            setAdLayoutVisible(View.VISIBLE);
                        }

                        @Override
                        public void onAdClicked() {
                            reportRewardStatistics(StringDecoder
                                    .decode(""));
                        }

                        @Override
                        public void onAdFailed(String error) {
                            setAdLayoutVisible(View.VISIBLE);
                        }

                        @Override
                        public void onAdLoaded() {
                            if (bannerAdWorker != null) {
                                bannerAdWorker.show(SignInDialog.this);
                                openFlowAdAnimation();
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            setAdLayoutVisible(View.VISIBLE);
                        }
                    });
            bannerAdWorker.load();
        }

        // The exit ad is only preloaded here; it is shown from showCloseAdEvent, and closing it
        // ends the activity.
        if (closeAdWorker == null) {
            closeAdWorker = new AdWorker(this, createSceneAdRequest(closeAdPosId), null,
                    new AdListenerAdapter() {
                        @Override
                        public void onAdLoaded() {
                            closeAdLoaded = true;
                        }

                        @Override
                        public void onAdClosed() {
                            finish();
                        }
                    });
            closeAdWorker.load();
        }

        // After the video reward, views are hidden on the UI thread and the three-times award is
        // requested; its result comes back in showJddAward.
        if (null == videoAdWorker) {
            videoAdWorker = new AdWorker(this, createSceneAdRequest(videoAdPosId), null,
                    new AdListenerAdapter() {

                        @Override
                        public void onRewardFinish() {
                            runOnUiThread(new HideViewRunnable(SignInDialog.this));

                            //post京东奖励请求
                            SignInDialogController.getIns(context).postJddSignInThreeTimesAward();
                        }

                        @Override
                        public void onAdLoaded() {
                            videoAdLoaded = true;
                        }

                    });

            videoAdWorker.load();
        }

        // Reported last, after all ad loads have been started.
        reportQzxStatistics(StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        // Destroys the ad workers it releases, cancels the countdown Timer so no more updates are
        // posted, and unregisters from EventBus, matching the register call in onCreate.
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
            doubleAdWorker = null;
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
            bannerAdWorker = null;
        }

        if (videoAdWorker != null) {
            videoAdWorker.destroy();
            videoAdWorker = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen can only be left through its buttons or ad
        // callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Written by the Timer thread and read by onClick; values at or below 0 unlock the "more"
     * button.
     */
    int countdown = 0;

    /**
     * Reveals the ad background and plays its animation; it is called only after the banner is
     * shown.
     */
    public void openFlowAdAnimation() {
        View adBg = findViewById(R.id.sceneAdSd_ad_bg);
        adBg.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBg.startAnimation(anim);
    }

    /**
     * 展示关闭弹窗广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        // Only what 1 is handled. The exit ad is shown when the event says to show it and the ad
        // is loaded, and the content is made INVISIBLE so it keeps its layout space behind the ad.
        // In every other case the activity finishes.
        if (event == null) {
            return;
        }

        if (event.getWhat() == 1) {
            if (event.getData().getIsShow() == 1 && closeAdLoaded && closeAdWorker != null) {
                closeAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {
        // what 2 carries the award: with no data it shows a toast and stops. On day 3 the coin
        // count is only toasted; otherwise the ticker shows reward plus coins, e.g. 50 + 20 = 70.
        // what 3 shows a failure toast.
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 2: {
                SignInJddAwardBean awardBean = event.getData();
                if (awardBean == null) {
                    ToastUtils.showSingleToast(this, StringDecoder.decode(""));
                    return;
                }
                int coinCount = awardBean.getCoinCount();
                if (signDay == 3) {
                    ToastUtils.showSingleToast(this,
                            String.format(StringDecoder.decode(""), coinCount));
                } else {
                    int add = dialogBean.getReward() + coinCount;
                    tickerView.setText(String.valueOf(add));
                }
            }
            break;
            case 3: {
                Toast.makeText(getApplicationContext(),
                        StringDecoder.decode(""),
                        Toast.LENGTH_SHORT).show();
            }
            break;
            default:
                break;
        }
    }

}
