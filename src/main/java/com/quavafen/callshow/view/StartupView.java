/*
 * A splash view that loads an ad into its banner container, shows it when the host asks, and
 * reports back through FinishCallback when the ad appears and when the flow ends. loadAd builds a
 * single AdWorker and starts a 15-second timeout; the listener callbacks and the timeout move
 * adState, and pendingShow records that a show was requested so a later load result can act on it.
 * Load failure, timeout, show failure, close, video end and a blocked launch all end in
 * closeAndFinish. The view's context must be an Activity, because it is cast to one.
 */
package com.quavafen.callshow.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;


import com.durab.gtsparts.R;
import com.rn.io.utils.StatUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.tool.statistics.SensorsDataInitializer;
import com.obraren.tool.utils.ThreadUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdBlockChecker;
import unnamed.EventTracker;

public class StartupView extends RelativeLayout {

    private FinishCallback finishCallback;
    private FrameLayout bannerContainer;
    private AdWorker adWorker;

    /**
     * Holds one of the State constants and is written by the ad listener and the timeout runnable
     * as well as by the public methods.
     */
    private volatile int adState = State.NO_INIT;

    // 广告加载完成前已请求展示
    private volatile boolean pendingShow = false;

    public StartupView(Context context) {
        super(context);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Cancels the timeout, destroys the worker and notifies the host. destroyAd skips a worker
     * that is already destroyed, but onFinish runs on every call.
     */
    private void closeAndFinish() {
        ThreadUtils.removeCallbacks(timeoutRunnable);

        StringDecoder.decode("");

        destroyAd();

        if (finishCallback != null) {
            finishCallback.onFinish();
        }


    }

    private void showFinishCallback() {
        if (finishCallback != null) {
            finishCallback.show();
        }


    }

    private void destroyAd() {
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }


    }

    /**
     * pendingShow is set before loadAd so that a load result arriving later shows the ad or
     * finishes. For example, if loading is blocked, adState stays NO_INIT and showAd runs at once;
     * while LOADING, nothing more happens here and onAdLoaded shows the ad.
     */
    public void resumeShow() {
        pendingShow = true;
        loadAd();
        // 没有在加载 (已加载、已失败、超时或不加载) 时, 立即处理这次展示
        if (adState != State.LOADING && adState != State.SHOWING) {
            showAd();
        }


    }

    private long requestTime;

    public void loadAd() {
        StringDecoder.decode("");

        // Either blocking check alone stops loading, leaving adState unchanged.
        boolean needLoad = !AdBlockChecker.isBlocked() && !AdBlockChecker.isLoadBlocked();

        if (!needLoad) {
            return;
        }

        // Set before the repeat-call guard, so a second call resets the start time used for the
        // load duration even though no new load begins.
        requestTime = System.currentTimeMillis();

        // Only the first call creates and loads a worker; later calls return here.
        if (adState != State.NO_INIT || adWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(bannerContainer);

        adWorker = new AdWorker(((Activity) getContext()), new SceneAdRequest(StringDecoder.decode("")), params, new AdListenerAdapter() {

            @Override
            public void onAdLoaded() {
                StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));

                SdkBootstrap.refreshAdConfig();

                adState = State.LOADED;

                ThreadUtils.removeCallbacks(timeoutRunnable);

                // 广告加载耗时
                long time = System.currentTimeMillis() - requestTime;

                StringDecoder.decode("");
                StringDecoder.decode("");


                // The blocking check comes first. If no show was requested, the loaded ad waits in
                // LOADED until showAd.
                if (pendingShow && AdBlockChecker.isBlocked()) {

                    StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));

                    closeAndFinish();
                } else if (pendingShow && adWorker != null && !adWorker.isDestroy()) {
                    adWorker.show(((Activity) getContext()));
                } else if (pendingShow) {
                    // The worker was already destroyed, for instance by the timeout, so the flow
                    // ends instead of showing.
                    closeAndFinish();
                }


            }

            @Override
            public void onAdFailed(String errorMessage) {
                SdkBootstrap.refreshAdConfig();

                StatUtils.reportWithDuration(StringDecoder.decode(""), errorMessage);

                StringDecoder.decode("");

                String errMsg = String.format(StringDecoder.decode(""), errorMessage);

                // Without a pending show the view stays LOAD_FAILED, and a later showAd goes
                // straight to closeAndFinish.
                adState = State.LOAD_FAILED;


                if (pendingShow) {
                    closeAndFinish();
                }
            }

            @Override
            public void onAdShowed() {
                StatUtils.reportFlag(StringDecoder.decode(""), true);
                StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));

                adState = State.SHOWING;

                // The host's show() fires only once the ad is actually displayed.
                showFinishCallback();


            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");

                adState = State.SHOW_FAIL;
                closeAndFinish();
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                adState = State.CLOSE;
                closeAndFinish();
            }

            @Override
            public void onVideoFinish() {
                StringDecoder.decode("");
                adState = State.VIDEO_FINISHED;
                closeAndFinish();
            }

        });
        adWorker.load();
        adState = State.LOADING;

        StringDecoder.decode("");

        // Fires after 15000 ms unless onAdLoaded or closeAndFinish removes it first.
        ThreadUtils.postDelayed(timeoutRunnable, 15 * 1000);

    }

    /**
     * Either shows, defers or finishes, unless EventTracker forbids the launch, in which case it
     * finishes at once.
     */
    public void showAd() {
        boolean canPopLaunch = EventTracker.canPopLaunch();

        if (!canPopLaunch) {
            StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            closeAndFinish();
            return;
        }

        StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));

        // LOADED shows now, LOADING defers to onAdLoaded through pendingShow, and every other
        // state, including NO_INIT and LOAD_FAILED, ends the flow.
        if (adState == State.LOADED) {
            adWorker.show((Activity) getContext());
        } else if (adState == State.LOADING) {
            pendingShow = true;
        } else {
            closeAndFinish();
        }


    }

    // 广告加载超时处理
    private Runnable timeoutRunnable = () -> {
        StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));

        JSONObject eventParam = new JSONObject();
        try {
            eventParam.put(StringDecoder.decode(""), 15 * 1000);

            SensorsDataInitializer.trackEvent(StringDecoder.decode(""), eventParam);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Destroying the worker here means a late onAdLoaded with pendingShow set reaches the
        // destroyed-worker branch and finishes.
        destroyAd();
        adState = State.LOAD_FAILED;
        if (pendingShow) {
            closeAndFinish();
        }

    };

    protected void initView() {
        // The layout is attached to this view, and its ad_container frame becomes the banner
        // container passed to the AdWorker.
        LayoutInflater.from(getContext()).inflate(R.layout.iimm, this, true);
        setClickable(true);
        bannerContainer = (FrameLayout) this.findViewById(R.id.ad_container);
    }

    /**
     * show() is called when the ad is displayed; onFinish() is called when the splash should be
     * dismissed.
     */
    public interface FinishCallback {
        void show();

        void onFinish();
    }

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;

    }

    /**
     * Source-only marker grouping the int constants for adState; no check is enforced at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        int NO_INIT = -1;
        int LOADING = 0;
        int LOADED = 1;
        int SHOWING = 2;
        int LOAD_FAILED = 3;
        int SHOW_FAIL = 4;
        int VIDEO_FINISHED = 5;
        int CLOSE = 6;
    }
}
