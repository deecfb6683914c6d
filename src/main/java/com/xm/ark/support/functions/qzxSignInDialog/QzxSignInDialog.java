/*
 * Shows a sign-in reward dialog as an activity. onCreate reads a QzxSignInDialogBean and an
 * optional SceneAdPath from the launching intent, and finishes at once if the bean is missing. It
 * then fills one of three layouts from the bean: three-day sign, new user, or returning user. It
 * also starts up to three AdWorkers that share the same ad path: a double ad whose onRewardFinish
 * asks SignInDialogController to post the doubling, a banner, and an ad shown when the close
 * control is pressed. The doubling result comes back as a SignInDataEvent over EventBus, and a
 * one-second Timer gates the more button.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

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
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.utils.common.TextUnitReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The back key is consumed in onKeyDown, so the dialog only closes through its buttons or the
 * close ad callbacks.
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {

    Context context;
    Handler handler;
    Timer countdownTimer;
    private TickerView tickerView;
    private QzxSignInDialogBean signInBean;
    AdWorker bannerAdWorker;
    private SceneAdPath adPath;
    LinearLayout adContainer;
    Button moreButton;
    /**
     * Set true only by the close ad's onAdLoaded. Until then, pressing the close control simply
     * finishes the activity.
     */
    boolean closeAdReady;
    /**
     * The timer task decrements this on a background thread, and onClick reads it on the main
     * thread. The first tick runs immediately: 4 becomes 3, and the fourth tick, about three
     * seconds in, reaches 0 and unlocks the more button.
     */
    int countdown = 4;

    private TextView doubleButton;
    private static final String doubleSceneId = StringDecoder.decode("");
    private AdWorker doubleAdWorker;
    /**
     * Reset in onCreate and set by the double ad's onAdLoaded. Both the double button and the
     * three-day sign button check it before showing the ad.
     */
    boolean doubleAdLoaded;
    private static final String bannerSceneId = StringDecoder.decode("");
    private AdWorker closeAdWorker;

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key that onCreate reads the serialized QzxSignInDialogBean from.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");


    /**
     * Puts the given action together with the bean's reward, coin source and source title into one
     * map, and reports it as a single event. It reads signInBean without a null check. It is only
     * reached from clicks and banner callbacks, which are set up after onCreate has returned early
     * on a missing bean.
     */
    final void reportAction(String coinAction) {
        HashMap<String, String> signInDialogReportParams = new HashMap<>();
        signInDialogReportParams.put(StringDecoder.decode(""), coinAction);
        signInDialogReportParams.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        signInDialogReportParams.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        signInDialogReportParams.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), signInDialogReportParams);
    }

    /**
     * Reports a page event only when the bean is in three-day mode or marks a new user. For other
     * beans nothing is sent. An empty buttonContent is first replaced by a default value.
     */
    private void reportStatistics(String pageName, String buttonContent) {
        if (buttonContent.isEmpty()) {
            buttonContent = StringDecoder.decode("");
        }
        try {
            // The three-day check is tested before the new-user check, so a bean with both set is
            // tagged only as three-day. Any exception, including JSON errors, is swallowed, so a
            // failed report never interrupts the click flow.
            if (signInBean.getHasSign3DayWithDay() != 0 || signInBean.getIsNewUser() == 1) {
                JSONObject data = new JSONObject();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    data.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (signInBean.getIsNewUser() == 1) {
                    data.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                // Button content is only attached for one particular page name; other pages send
                // just the kind tag.
                if (pageName.equals(StringDecoder.decode(""))) {
                    data.put(StringDecoder.decode(""), buttonContent);
                }
                QzxSignInDialogController.getIns(context).requestQzxStatistics(pageName, data);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Each of the three ad requests in onCreate passes through here, so they all carry the same
     * path: the one from the intent, or a fresh SceneAdPath.
     */
    private void applyAdPath(SceneAdRequest sdkSceneAdRequest) {
        sdkSceneAdRequest.setAdPath(adPath);
    }


    /**
     * Status 0 hides both the double button and the three-day sign button, and any other value
     * shows them. It is called with 1 when the double ad loads and with 0 when its reward
     * finishes, so doubling cannot be offered again after it has been earned.
     */
    final void updateDoubleView(int status) {
        doubleButton.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
        findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(status == 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Posts the change through runOnUiThread, so it is applied on the main thread whichever thread
     * the ad callback runs on. A visibility of 0 hides adContainer, and any other value shows it.
     */
    static void setAdContainerVisible(QzxSignInDialog activity, int visibility) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.adContainer.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources remove the exit transition, so the dialog disappears at once.
        overridePendingTransition(0, 0);
    }


    /**
     * Runs on the main thread and closes the loading dialog that onRewardFinish opened. For what 1
     * in three-day mode, it toasts the doubled reward with the unit (a reward of 50 shows 100) and
     * hides the three-day button. Otherwise it sets the ticker to the doubled value. What 2 only
     * toasts and hides the button in three-day mode, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent messageEvent) {
        if (messageEvent == null) return;
        int what = messageEvent.getWhat();
        switch (what) {
            case 1:
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, String.format(StringDecoder.decode(""), signInBean.getReward() * 2, TextUnitReplacer.getUnit()), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                } else {
                    tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                    moreButton.setText(StringDecoder.decode(""));
                }
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Null or empty input returns an empty SpannableString. Otherwise only the first regex match
     * is colored. Its span starts where indexOf finds the matched text, which is that text's first
     * occurrence in the string.
     */
    public SpannableString highlightNumber(String fullText) {
        if (fullText == null || fullText.isEmpty()) {
            return new SpannableString("");
        }

        SpannableString spannableString = null;
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        Matcher matcher = pattern.matcher(fullText);

        spannableString = new SpannableString(fullText);

        if (matcher.find()) {
            // 需要高亮的字
            String word = matcher.group();
            int start = fullText.indexOf(word);
            int end = start + word.length();

            // 设置颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        }
        return spannableString;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The more button does nothing until the countdown reaches 0. After that it reports,
        // finishes and records the action.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (countdown <= 0) {
                reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
                reportAction(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportAction(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportWithExtras(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdLoaded) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(this);
                } else {
                    ToastUtils.showSingleToast(QzxSignInDialog.this, QzxSignInDialog.this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(QzxSignInDialog.this, QzxSignInDialog.this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (v.getId() == R.id.sceneAdSd_activity_btn) {
            String jumpUrl = "";
            try {
                jumpUrl = signInBean.getJumpUrl();
                JSONObject params = new JSONObject();
                params.put(StringDecoder.decode(""), StringDecoder.decode("") + jumpUrl);

                JSONObject sendData = new JSONObject();
                sendData.put(StringDecoder.decode(""), StringDecoder.decode(""));
                sendData.put(StringDecoder.decode(""), params);

                LaunchRouter.routeLaunch(context, sendData.toString());

            } catch (Exception ex) {
            }
            reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
        } else if (v.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(QzxSignInDialog.this, QzxSignInDialog.this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

            reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_close) {
            reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // When the close ad is ready, finishing is left to its onAdClosed or onAdShowFailed
            // callback. Otherwise the dialog finishes directly.
            if (closeAdReady && closeAdWorker != null) {
                closeAdWorker.show(this);
            } else {
                finish();
            }
        }
        // Runs for every click, including a more button press that was ignored during the
        // countdown.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qzx_sign_in_dialog);

        doubleAdLoaded = false;


        context = QzxSignInDialog.this;

        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);

        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        TextView ticker_view_unit = findViewById(R.id.general_winning_unit1);
        TextUnitReplacer.replaceUnit(ticker_view_unit);
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        // Without a parcelable path extra, a fresh SceneAdPath is used, so applyAdPath never
        // receives null.
        Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
        if (parcelableExtra != null) {
            adPath = (SceneAdPath) parcelableExtra;
        } else {
            adPath = new SceneAdPath();
        }
        // Almost every step below reads the bean, so setup stops here. The toast above has already
        // told the user.
        if (signInBean == null) {
            finish();
            return;
        }

        ImageView headImage = findViewById(R.id.sceneadsdk_headImage);
        ImageLoader.getInstance().loadImage(signInBean.getHeadImage(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (headImage != null) {
                    headImage.setImageBitmap(loadedImage);
                }
            }
        });


        String valueStr = String.valueOf(signInBean.getReward());
        // The reward's digit count is spliced into the format string (3 for a reward of 120), and
        // 0 is formatted with it and set without animation. The next setText then lets the ticker
        // animate from that start to the real value.
        tickerView.setText(String.format(StringDecoder.decode("") + valueStr.length() + StringDecoder.decode(""), 0), false);

        tickerView.setText(valueStr);

        // A non-zero day count selects the three-day panel. Only this mode wires the three-day
        // sign button and shows the close control.
        if (signInBean.getHasSign3DayWithDay() != 0) {
            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
            TextView signText = findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView titleText = findViewById(R.id.sceneadsdk_3daySign_title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString content = new SpannableString(String.format(StringDecoder.decode(""), signInBean.getHasSign3DayWithDay()));
            // Colors exactly one character, at index 3. The formatted text must therefore be at
            // least four characters long, or setSpan throws.
            content.setSpan(colorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            signText.setText(content);
            titleText.setText(signInBean.getSign3DayTitle());
            ImageView daySignImage = findViewById(R.id.sceneadsdk_reward_3daySignImage);

            // The bean's format string is filled with the day count to form the image URI for that
            // day.
            String sign3DayFormat = String.format(signInBean.getSign3DayFormat(), signInBean.getHasSign3DayWithDay());

            ImageLoader.getInstance().loadImage(sign3DayFormat, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (daySignImage != null) {
                        daySignImage.setImageBitmap(loadedImage);
                    }
                }
            });

        } else {
            findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
            // New users get the reward panel and the activity button, and the ticker row's top
            // margin is set to 3 pixels.
            if (signInBean.getIsNewUser() == 1) {
                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                LinearLayout linearLayout = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
                params.setMargins(0, 3, 0, 0);
                linearLayout.setLayoutParams(params);

                TextView rewardTitle = findViewById(R.id.sceneadsdk_newUser_rewardTitle);
                rewardTitle.setText(signInBean.getRewardTitle());
                ImageView rewardImage = findViewById(R.id.sceneadsdk_reward_image);
                ImageLoader.getInstance().loadImage(signInBean.getRewardImageUrl(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (rewardImage != null) {
                            rewardImage.setImageBitmap(loadedImage);
                        }
                    }
                });

            } else {
                TextView signInTitle = findViewById(R.id.sceneadsdk_signInTitle);
                signInTitle.setText(signInBean.getSignInTitle());


                TextView tipText = findViewById(R.id.sceneadsdk_tipText);
                tipText.setText(highlightNumber(signInBean.getTipText()));

                TextView redPageNumber = findViewById(R.id.sceneadsdk_redPageNumber);
                // A red pack count of 0 hides the label instead of showing a zero.
                if (signInBean.getRedPackNumber() != 0) {
                    redPageNumber.setText(StringDecoder.decode("") + signInBean.getRedPackNumber());
                    redPageNumber.setVisibility(View.VISIBLE);
                } else {
                    redPageNumber.setVisibility(View.GONE);
                }


            }
        }

        // The double ad is created only when the bean allows it. The null check keeps it to one
        // worker per activity instance.
        if (signInBean.isShowDouble() && doubleAdWorker == null) {
            SceneAdRequest sdkSceneAdRequest = new SceneAdRequest(doubleSceneId);
            applyAdPath(sdkSceneAdRequest);
            doubleAdWorker = new AdWorker(this, sdkSceneAdRequest, null, new AdListenerAdapter() {
                @Override
                public void onAdFailed(String message) {
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;
                    updateDoubleView(1);
                }

                @Override
                public void onAdShowFailed() {
                }

                // Hides the double buttons first, then shows a loading dialog and asks the
                // controller to post the doubling. handleEvent closes that dialog when the result
                // arrives.
                @Override
                public void onRewardFinish() {
                    updateDoubleView(0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                }
            });
            doubleAdWorker.load();
        }


        // The banner is shown as soon as it loads, inside the xmSceneAdContainer view. A load
        // failure, show failure or close hides adContainer, and a click reports an action.
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest sdkSceneAdRequest = new SceneAdRequest(bannerSceneId);
            applyAdPath(sdkSceneAdRequest);

            bannerAdWorker = new AdWorker(QzxSignInDialog.this, sdkSceneAdRequest, params, new AdListenerAdapter() {
                @Override
                public void onAdFailed(String message) {
                    setAdContainerVisible(QzxSignInDialog.this, 0);
                }

                @Override
                public void onAdClosed() {
                    setAdContainerVisible(QzxSignInDialog.this, 0);
                }

                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(QzxSignInDialog.this);
                    }
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdClicked() {
                    reportAction(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowFailed() {
                    setAdContainerVisible(QzxSignInDialog.this, 0);
                }
            });
            bannerAdWorker.load();

        }

        // A loaded close ad only marks itself ready, and it is shown from the close click. Both
        // its close and its show-failure callbacks finish the dialog, so the user always leaves
        // after pressing close.
        if (closeAdWorker == null) {
            SceneAdRequest sdkSceneAdRequest = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(sdkSceneAdRequest);
            closeAdWorker = new AdWorker(this, sdkSceneAdRequest, null, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    closeAdReady = true;
                }

                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

            });
        }

        // Loaded outside the null check, which still happens once per onCreate because the worker
        // was just created.
        closeAdWorker.load();


        highlightNumber("");


        // TimerTask runs on a background thread, so the button text is updated through a Handler
        // created here on the main thread. At zero the final label is set and the timer cancels
        // itself. onDestroy also cancels it in case the dialog closes earlier.
        countdownTimer = new Timer();
        handler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdown + StringDecoder.decode(""));
                        }
                    }
                });
            }
        };
        countdownTimer.schedule(timerTask, 0, 1000);

        // Reports the dialog's display once setup has finished.
        reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (closeAdWorker != null) {
            closeAdWorker.destroy();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
