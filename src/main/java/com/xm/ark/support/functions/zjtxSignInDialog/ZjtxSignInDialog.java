/*
 * Runs a full-screen sign-in reward dialog as an activity. It reads a ZjtxSignInDialogBean from
 * the intent and draws the reward amount, the day progress points and the day-7 icon. It loads up
 * to three ads: a rewarded double ad (only when showDouble is true), a banner and a close ad. A
 * one-second timer counts down before the more button works; pressing it then either hands off to
 * the controller (when the close ad has loaded) or finishes. Controller results return as EventBus
 * events handled on the main thread, which clear the loading dialog, show the doubled amount, or
 * show the close ad or finish.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.TextUnitReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the click listener for both the double and more buttons, which onCreate registers.
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {


    public static final String CONFIG = StringDecoder.decode("");
    public static final String TYPE = StringDecoder.decode("");
    /**
     * Intent key for a serialized bean, read only when the CONFIG_STRING extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    /**
     * Intent key for the bean as a JSON string; onCreate prefers it over CONFIG_JSON_OBJECT.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Position ids for the rewarded double ad, the banner and the close ad; buildAdRequest wraps
     * each one with the shared adPath.
     */
    private static final String doubleAdPosId = StringDecoder.decode("");
    private static final String bannerAdPosId = StringDecoder.decode("");
    private static final String closeAdPosId = StringDecoder.decode("");
    AdWorker bannerAdWorker;
    Handler handler;
    Button moreButton;
    /**
     * Set only by the close ad's onAdLoaded; decides whether the more button asks the controller
     * or finishes directly.
     */
    boolean rewardAdLoaded;
    private AdWorker doubleAdWorker;
    private ZjtxSignInDialogBean signInBean;
    private ImageView titleImage;
    private TextView doubleButton;
    private SceneAdPath adPath;
    private AdWorker closeAdWorker;
    // 广告区域

    private LinearLayout adLayout;
    private TickerView tickerView;
    // 直接看广告倒计时
    Timer countdownTimer;
    /**
     * Seconds left before the more button acts; 0 or less means active. The timer ticks at time 0
     * and then every second, so the button reads 3, 2, 1 and switches to its final label on the
     * fourth tick, about three seconds in.
     */
    int countdown = 4;
    /**
     * Set only by the double ad's onAdLoaded; onClick shows that ad only while this is true.
     */
    boolean doubleAdLoaded;
    Context context;
    private RelativeLayout contentLayout;
    private View animImage;

    /**
     * Indexed by day number, so signPointIds[i] is the view for day i and slot 0 is a placeholder;
     * the onCreate loop fills days 1 to 6, and day 7 is an ImageView handled separately.
     */
    private int[] signPointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5,
            R.id.sign_point6, R.id.sign_point7};

    /**
     * A value of 0 hides the button and any other value shows it, and the label is reset each
     * time; called with 1 when the double ad loads and with 0 once its reward finishes.
     */
    private void updateDoubleButton(final int visible) {
        doubleButton.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);


        doubleButton.setText(StringDecoder.decode(""));

    }

    /**
     * 奖励上报 数据处理
     *
     * @param action 上报的动作
     */
    final void trackRewardStat(String action) {
        // Each report carries the action plus the bean's reward, coin source and source title, so
        // signInBean must already be set from the intent.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), action);
        map.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        map.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        map.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }


    /**
     * 轻赚享打点
     */
    private void sendQzxStatistics(String type) {
        // Any exception from building or sending the JSON is swallowed, so statistics cannot
        // interrupt the dialog.
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // Only this one type value gets the extra field; every call gets the first field.
            if (type.equals(StringDecoder.decode(""))) {
                obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(type, obj);
        } catch (Exception e) {
        }
    }

    /**
     * All three ads share the adPath from onCreate, so they report the same placement path.
     */
    private SceneAdRequest buildAdRequest(String posId) {
        SceneAdRequest adRequest = new SceneAdRequest(posId);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    final void setAdLayoutVisible(final int visible) {
        // Posted to the UI thread so ad callbacks can call it from any thread; 0 means GONE and
        // any other value means VISIBLE.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);

            }
        });
    }

    @Override
    public void finish() {
        // Applied right after super.finish() so the zero animation ids replace the exit
        // transition.
        super.finish();
        // 关闭动画
        overridePendingTransition(0, 0);
    }

    /**
     * 签到数据事件：隐藏加载框，双倍奖励时刷新显示
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        if (event == null) {
            return;
        }
        // A what of 2 only hides the loading dialog that onRewardFinish showed. A what of 1 also
        // doubles the shown amount (a reward of 50 becomes 100) and relabels the more button.
        // Other values are ignored; context is this activity, so the cast holds.
        switch (event.getWhat()) {
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
            case 1: {
                // 展示双倍奖励
                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
                break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sceneAdSd_more_btn) {
            // Clicks made while the countdown is still above 0 do nothing.
            if (countdown <= 0) {
                // With the close ad loaded, the choice goes to the controller (code 3) instead of
                // finishing here; showCloseAdEvent is the handler that can then show that ad or
                // finish.
                if (rewardAdLoaded) {
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    ZjtxSignInDialog.this.finish();
                }
                // Both statistics calls run in either branch, even after finish() has been called.
                sendQzxStatistics(StringDecoder.decode(""));
                trackRewardStat(StringDecoder.decode(""));
            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            //点击双倍领取按钮
            trackRewardStat(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportWithExtras(signInBean.getFromTitle(), StringDecoder.decode(""),
                    "");
            // The rewarded ad is shown only after it has loaded and its worker exists; otherwise a
            // toast from resources is shown.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(ZjtxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        // Both load flags start false; only the ads' onAdLoaded callbacks set them.
        doubleAdLoaded = false;
        rewardAdLoaded = false;
        // Kept so the ad listeners and event handlers can cast back to BaseActivity for the
        // loading dialog.
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface mTypeFaceBold = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(mTypeFaceBold);
        titleImage = findViewById(R.id.sceneadsdk_headImage);

        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adLayout = (findViewById(R.id.sceneAdSdk_ad_linner_layout));

        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        // Registered before any ad or controller call, and paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The JSON string extra wins; with neither extra a toast is shown and signInBean stays
        // null, which leads to finish() below.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxSignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        // 初始化广告位路径信息
        final Parcelable adPathParcel = intent.getParcelableExtra(StringDecoder.decode(""));
        // Without a path extra a default SceneAdPath is used, so buildAdRequest never gets a null
        // path.
        if (adPathParcel != null) {
            adPath = (SceneAdPath) adPathParcel;
        } else {
            adPath = new SceneAdPath();
        }

        // finish() only schedules the close: the ads, the timer and the statistics call after this
        // if/else still run, and only the double ad block checks signInBean itself.
        if (signInBean == null) {
            finish();
        } else {
            final String amount = String.valueOf(signInBean.getReward());
            // The first set uses no animation and gives a starting value: 0 formatted with the
            // amount's digit count inserted into the format. Setting the amount next then animates
            // from that value; a reward of 120 puts length 3 into the format.
            tickerView.setText(String.format(StringDecoder.decode("") + amount.length() + StringDecoder.decode(""), 0), false);
            tickerView.setText(amount);

            final TextView unit = findViewById(R.id.general_winning_unit1);
            // A null unit leaves the text to TextUnitReplacer.
            if (signInBean.getRewardUnit() != null) {
                unit.setText(signInBean.getRewardUnit());
            } else {
                TextUnitReplacer.replaceUnit(unit);
            }

            // showDouble also decides, further down, whether the double ad is created.
            if (signInBean.showDouble()) {
                titleImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
            } else {
                titleImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
            }


            // Days other than 7 get the colored progress sentence; day 7 hides that sentence and
            // the ticker row and shows the two day-7 texts instead.
            if (signInBean.getSignDay() != 7) {
                TextView signTxt = findViewById(R.id.sceneadsdk_signInTxt);
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                // Format arguments are the current day, the total of 7, and either the rmb value
                // or a fallback text.
                SpannableString sp = new SpannableString(String.format(StringDecoder.decode(""), signInBean.getSignDay(), 7,
                        signInBean.getRmb() == null ? StringDecoder.decode("") : signInBean.getRmb()));
                // Fixed offsets color one character at index 2 and one at index 8 of the formatted
                // text.
                sp.setSpan(colorSpan1, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(colorSpan2, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (signInBean.getRmb() != null) {
                    ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                    // The rmb span starts at index 10 and runs for the rmb's length; an rmb of
                    // "0.3" colors indices 10 to 13.
                    sp.setSpan(colorSpan3, 10, 10 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                }
                signTxt.setText(sp);
            } else {
                TextView signTxt = findViewById(R.id.sceneadsdk_signInTxt);
                signTxt.setVisibility(View.GONE);

                TextView signTxt2 = findViewById(R.id.sceneadsdk_signIn7Txt);
                signTxt2.setVisibility(View.VISIBLE);

                TextView signTxt3 = findViewById(R.id.sceneadsdk_signIn7subTxt);
                signTxt3.setVisibility(View.VISIBLE);

                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
            }
            // Points 1 to 6 use the light background and one text color once reached (signDay >=
            // i), and the plain point otherwise; signDay 3 lights points 1, 2 and 3.
            for (int i = 1; i <= 6; i++) {
                TextView pointTxt = findViewById(signPointIds[i]);
                pointTxt.setText(String.valueOf(i));
                if (signInBean.getSignDay() >= i) {
                    pointTxt.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                    pointTxt.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    pointTxt.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    pointTxt.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
                }
            }

            // The day-7 point is an ImageView. A getRedPackUrl value replaces its image with the
            // loaded bitmap; otherwise it gets the gift_open background on day 7 and the gift
            // background before that.
            ImageView pointTxt = findViewById(R.id.sign_point7);
            if (signInBean.getRedPackUrl() != null) {
                // Loading is asynchronous, and the bitmap is set only in onLoadingComplete; on
                // failure nothing changes.
                ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (pointTxt != null) {
                            pointTxt.setImageBitmap(loadedImage);
                        }
                    }
                });
            } else {
                if (signInBean.getSignDay() == 7) {
                    pointTxt.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);

                } else {
                    pointTxt.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
                }
            }

            // Slides animImage vertically from one parent height above to one below over 1200 ms
            // with X unchanged; fill-after holds the end position.
            Animation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 1);
            ta.setDuration(1200);
            ta.setFillAfter(true);
            animImage.startAnimation(ta);


            // An empty window name skips the simple event report.
            if (!TextUtils.isEmpty(signInBean.getWindowName())) {
                StatisticsManager.getInstance(getApplicationContext()).reportSimpleEvent(signInBean.getWindowName());
            }

        }

        // The null check keeps one double ad worker per activity, and the bean check keeps it off
        // when showDouble is false.
        if (signInBean != null && signInBean.showDouble() && doubleAdWorker == null) {
            // ---------------begin double------------------------
            //加载视频
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdPosId), null, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;//加载完成
                    // The double button appears only once the rewarded ad is ready.
                    updateDoubleButton(1);
                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdFailed(String errMsg) {

                }

                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onRewardFinish() {
                    // Hides the button so it cannot be pressed again and shows the loading dialog,
                    // then asks the controller to post the double; handleEvent hides that dialog
                    // when the result arrives.
                    updateDoubleButton(0);
                    ((BaseActivity) context).showDialog();
                    ZjtxSignInDialogController.getIns(context).postDouble();
                }

                @Override
                public void onVideoFinish() {

                }
            });
            doubleAdWorker.load();
            // ---------------- end double ------------------------
        }

        // ---------------- begin ad ------------------------
        // banner广告引擎类初始化
        if (bannerAdWorker == null) {

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            //广告容器,针对banner
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

            bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdPosId), adWorkerParams, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {

                        // Shown as soon as it loads, after which openFlowAdAnimation reveals the
                        // ad background.
                        bannerAdWorker.show(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
                    }
                }

                @Override
                public void onAdFailed(String errMsg) {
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
                    // A banner click sends its own reward stat action.
                    trackRewardStat(StringDecoder.decode(""));
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdClosed() {
                    setAdLayoutVisible(0);
                }
            });
            bannerAdWorker.load();
        }

        // The close ad is only loaded here; showCloseAdEvent shows it, and its onAdClosed finishes
        // the dialog.
        closeAdWorker = new AdWorker(this, buildAdRequest(closeAdPosId), null, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                rewardAdLoaded = true;
            }

            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onAdClosed() {
                ZjtxSignInDialog.this.finish();
            }

            @Override
            public void onAdFailed(String errMsg) {

            }

            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onVideoFinish() {

            }
        });
        closeAdWorker.load();

        // TimerTask runs on the timer's own thread, so label updates go through a Handler created
        // here on the main thread; onDestroy cancels the timer if the dialog closes early.
        countdownTimer = new Timer();
        handler = new Handler();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown--;

                // 需要在UI线程中刷新，否则报错
                handler.post(new Runnable() {
                    public void run() {
                        if (countdown <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            // Once the countdown ends the timer cancels itself, leaving the final
                            // label in place.
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdown + StringDecoder.decode(""));
                        }
                    }
                });
            }
        }, 0, 1 * 1000);
        // Sent at the end of onCreate whether or not the bean loaded.
        sendQzxStatistics(StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks are needed because the double worker exists only when showDouble was true.
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot dismiss with it; closing goes through the more
        // button, ad callbacks or events.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void openFlowAdAnimation() {
        // Makes the hidden ad background visible and plays its resource animation; called after
        // the banner shows.
        View adBgView = findViewById(R.id.sceneAdSd_ad_bg);
        adBgView.setVisibility(View.VISIBLE);
        Animation adAnimation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBgView.startAnimation(adAnimation);
    }

    /**
     * 接收事件：展示关闭广告或关闭弹窗
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        // A what of 1 with isShow 1 shows the close ad and hides the content so only the ad is
        // visible, and the close ad's onAdClosed then finishes. Any other isShow, a null worker,
        // or a what of 2 finishes at once; other what values are ignored.
        switch (event.getWhat()) {
            case 1: {
                if (event.getData().getIsShow() == 1) {
                    if (closeAdWorker != null) {
                        closeAdWorker.show(ZjtxSignInDialog.this);
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        ZjtxSignInDialog.this.finish();
                    }
                } else {
                    ZjtxSignInDialog.this.finish();
                }

                break;
            }
            case 2: {
                ZjtxSignInDialog.this.finish();
                break;
            }
        }
    }
}
