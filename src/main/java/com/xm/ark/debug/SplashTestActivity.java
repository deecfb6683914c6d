/*
 * Test screen that loads and shows an ad for a placement ID passed in the launch intent. launch
 * puts the ID into an intent extra. onCreate reads it back, displays it and builds an AdWorker
 * around the layout's frame container. The worker's listener shows the ad once it is loaded,
 * copies the worker's debug message to the screen on load or failure, and closes the screen when
 * the ad closes. onDestroy releases the worker.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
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

public class SplashTestActivity extends AppCompatActivity {

    private AdWorker mAdWorker;
    private TextView debugMessage;

    public static void launch(Context context, String adsPlaceId) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        // The extra key is decoded from the same argument here and in onCreate; if the two
        // diverge, getStringExtra returns null.
        intent.putExtra(StringDecoder.decode(""), adsPlaceId);
        // No FLAG_ACTIVITY_NEW_TASK is added, so this works from an Activity context; Android
        // rejects it from a plain application context.
        context.startActivity(intent);
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);

        debugMessage = findViewById(R.id.debug_message);
        TextView adNum = findViewById(R.id.test_ad_num);
        String adId = getIntent().getStringExtra(StringDecoder.decode(""));
        // A missing extra is null, which string concatenation renders as "null".
        adNum.setText(StringDecoder.decode("") + adId);

        FrameLayout container = findViewById(R.id.fl_ad_container);

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The layout's frame container is handed to the worker through its params, the only view
        // the worker receives here.
        adWorkerParams.setBannerContainer(container);
        SceneAdRequest sceneAdRequest = new SceneAdRequest(adId);
        // The callbacks check mAdWorker for null because onDestroy clears it, so a callback
        // arriving after destroy skips the worker.
        mAdWorker = new AdWorker(this, sceneAdRequest, adWorkerParams, new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad also ends the test screen.
                finish();
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                if (mAdWorker != null) {
                    // On failure only the debug text changes; the screen stays open so the message
                    // can be read.
                    debugMessage.setText(mAdWorker.getDebugMessage());
                }
                if (android.os.Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                if (mAdWorker != null) {
                    // The ad is shown as soon as it loads, on this activity, and the debug message
                    // is read after showing.
                    mAdWorker.show(SplashTestActivity.this);
                    debugMessage.setText(mAdWorker.getDebugMessage());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        // Loading starts only after the listener is attached, so no callback is missed.
        mAdWorker.load();
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdWorker != null) {
            // Nulling the field after destroy keeps late callbacks, through their null checks,
            // from touching a destroyed worker.
            mAdWorker.destroy();
            mAdWorker = null;
        }
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
