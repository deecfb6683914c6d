/*
 * Loads and shows a single ad inside a dialog-style test screen. onCreate reads the ad id from the
 * launching Intent, shows it in a label and builds an AdWorker whose params carry the
 * fl_ad_container frame. It then starts loading. The listener shows the ad once it loads and
 * copies the worker's debug message into the debug_message view, both on load and on failure.
 * onDestroy destroys the worker and clears the field, and the listener checks that field, so a
 * callback that arrives after teardown does not touch the worker.
 */
package com.xm.ark.debug;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class FeedTestDialogActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG;
    private AdWorker adWorker;
    private TextView debugMessageView;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scenead_activity_feed_test_dialog);
        this.debugMessageView = (TextView) findViewById(R.id.debug_message);
        findViewById(R.id.iv_close).setOnClickListener(new FinishOnClickListener(this));
        TextView textView = (TextView) findViewById(R.id.test_ad_num);
        Intent intent = getIntent();
        // A missing extra gives null, and the string concatenation on the next line renders it as
        // the text null.
        String adId = intent.getStringExtra(StringDecoder.decode(""));
        textView.setText(StringDecoder.decode("") + adId);
        FrameLayout fl_ad_container = (FrameLayout) findViewById(R.id.fl_ad_container);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The frame is handed to the worker only through these params.
        adWorkerParams.setBannerContainer(fl_ad_container);
        // Load the ad for the given id and show it as soon as it is loaded
        this.adWorker = new AdWorker(this, new SceneAdRequest(adId), adWorkerParams, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                // The field is null once onDestroy has run, so a load that finishes after the
                // screen is gone neither shows the ad nor updates the view.
                if (FeedTestDialogActivity.this.adWorker != null) {
                    FeedTestDialogActivity.this.adWorker.show(FeedTestDialogActivity.this);
                    FeedTestDialogActivity.this.debugMessageView.setText(FeedTestDialogActivity.this.adWorker.getDebugMessage());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String str) {
                super.onAdFailed(str);
                // On failure only the debug message is shown, and no retry is started.
                if (FeedTestDialogActivity.this.adWorker != null) {
                    FeedTestDialogActivity.this.debugMessageView.setText(FeedTestDialogActivity.this.adWorker.getDebugMessage());
                }
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        // The two tracking calls bracket load, all on the worker that was just built.
        this.adWorker.trackMPrepare();
        this.adWorker.load();
        this.adWorker.trackMGet();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the worker and nulling the field together is what turns off the listener's
        // null checks for any late callback.
        if (this.adWorker != null) {
            this.adWorker.destroy();
            this.adWorker = null;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
