/*
 * Shows a reward dialog activity: the coin count and remaining time passed through open() appear
 * in a ticker and a one-second countdown, while a banner ad loads into the dialog. open() must put
 * the extras that onCreate reads. onCreate wires the close and more buttons and starts the timer
 * and the ad load, and onDestroy releases both. Closing the ad, or a failure to load or show it,
 * hides the ad layout through setAdLayoutVisible.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.utils.common.TextUnitReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;

import unnamed.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class JddFirstDialog extends BaseActivity implements View.OnClickListener {

    static {
        StringDecoder.decode("");
    }

    /**
     * Intent extra key for the int coin count shown in the ticker.
     */
    public static final String USER_GET_COIN = StringDecoder.decode("");

    /**
     * Intent extra key for the countdown length in milliseconds; zero or a negative value means no
     * timer.
     */
    public static final String USER_TIME = StringDecoder.decode("");

    /**
     * Scene id used to build the SceneAdRequest for the banner ad.
     */
    private static final String sceneId = StringDecoder.decode("");
    private long remainingTime;
    /**
     * Comes from the intent, or is a new default SceneAdPath when the extra is absent; read by the
     * ad request and the more button.
     */
    private SceneAdPath adPath;
    private TickerView tickerView;
    TextView tipView;
    LinearLayout adLayout;
    AdWorker adWorker;
    /**
     * Kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Shows the ad layout for any nonzero n and hides it for zero. The change is posted through
     * runOnUiThread, so this can be called from a background thread.
     */
    static void setAdLayoutVisible(final JddFirstDialog jddFirstDialog, final int n) {
        jddFirstDialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 8 and 0 are View.GONE and View.VISIBLE; GONE also gives up the layout's space in
                // the dialog.
                jddFirstDialog.adLayout.setVisibility(n == 0 ? 8 : 0);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Packs the coin count n, the countdown length l in milliseconds and the ad path into the
     * intent, then starts the dialog.
     */
    public static void open(Context context, int n, long l, SceneAdPath sceneAdPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, n);
        intent.putExtra(USER_TIME, l);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed when context is not an
        // Activity, such as an application or service context.
        intent.setFlags(268435456);
        context.startActivity(intent);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (view.getId() == R.id.sceneAdSd_more_btn) {
            try {
                // Builds a nested payload: an outer object with one fixed pair plus an inner
                // object holding the path's activity entrance and source, passed as a string to
                // the launch page.
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(StringDecoder.decode(""), this.adPath.getActivityEntrance());
                jSONObject2.put(StringDecoder.decode(""), this.adPath.getActivitySource());
                jSONObject.put(StringDecoder.decode(""), jSONObject2);
                SdkBootstrap.openLaunchPage(this, jSONObject.toString());
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        // Reached for every clicked view, including close, so analytics records each click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_jdd_first_dialog);
        this.adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);
        this.tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        this.tipView = (TextView) findViewById(R.id.sceneadsdk_show_tip);
        // Loads a font from the app's assets for the ticker digits; createFromAsset throws if the
        // asset is missing.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), StringDecoder.decode(""));
        this.tickerView.setTypeface(typeface);

        // 对指定文本内容进行处理
        TextView unitView = (TextView) findViewById(R.id.general_winning_unit1);
        TextUnitReplacer.replaceUnit(unitView);

        this.findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        this.findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);
        // Without an intent the activity finishes; with one, missing extras default to 0 coins and
        // no timer.
        Intent intent = this.getIntent();
        if (intent != null) {
            int n = intent.getIntExtra(USER_GET_COIN, 0);
            this.tickerView.setText(String.valueOf(n));

            this.remainingTime = intent.getLongExtra(USER_TIME, 0);
            final long millisecond = this.remainingTime;
            // Only a positive duration starts a timer, so the tip text stays as laid out when the
            // extra is missing or 0.
            if (millisecond > 0L) {
                SystemClock.elapsedRealtime();
                // Ticks every 1000 ms for the whole duration, and onTick receives the time left.
                countDownTimer = new CountDownTimer(millisecond, 1000L) {
                    @Override
                    public void onFinish() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the time left into hours, minutes and seconds. For example,
                        // 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
                        // seconds. Hours are not wrapped, so they can exceed 23.
                        long l2 = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        long l3 = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long l4 = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        // Locale.CHINA fixes how the numbers are formatted whatever the device
                        // locale is.
                        tipView.setText(String.format(Locale.CHINA, StringDecoder.decode(""), l2, l3, l4));
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                };
                countDownTimer.start();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            // The ad request below needs a path, so a new default SceneAdPath is used when the
            // extra is absent.
            Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
            if (parcelableExtra != null) {
                this.adPath = (SceneAdPath) parcelableExtra;
            } else {
                this.adPath = new SceneAdPath();
            }
        } else {
            this.finish();
        }

        // Creates and loads the banner ad only when no worker is set yet, so repeated setup does
        // not make a second one.
        if (this.adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // Ad views are placed into this layout's xmSceneAdContainer view.
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

            SceneAdRequest adRequest = new SceneAdRequest(sceneId, this.adPath);
            this.adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdListenerAdapter() {
                @Override
                public void onAdClicked() {
                    if (StringUtils.getValue("", "") < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // A closed ad no longer needs its space, so the layout is hidden.
                    setAdLayoutVisible(JddFirstDialog.this, 0);
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onAdFailed(String errMsg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // On load failure the ad area is hidden instead of left blank.
                    setAdLayoutVisible(JddFirstDialog.this, 0);
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onAdLoaded() {
                    // The ad is shown here, after loading finishes, not right after load() is
                    // called.
                    if (adWorker != null) {
                        adWorker.show(JddFirstDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // A show failure hides the layout the same way a load failure does.
                    JddFirstDialog.setAdLayoutVisible(JddFirstDialog.this, 0);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdShowed() {
                    long value = StringUtils.getValue("", "");
                    if (67108864 > value) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            // load() starts the request, and the result arrives later through the listener above.
            this.adWorker.load();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the ad worker and stops the timer, so no further ticks write to tipView after
        // the activity is gone.
        if (this.adWorker != null) {
            this.adWorker.destroy();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
