/*
 * A call-ended ad banner. showAd(Activity) stores the activity and, unless AdBlockChecker reports
 * ads disabled or blocked, builds an AdWorker that renders into the dialog_ad container cached by
 * init. When the ad loads, the listener shows it through the stored activity and makes this view
 * visible. Clicks are passed to the Runnable given to setOnClick. onClickAd reads that field when
 * a click arrives, so it may be set before or after showAd. init must have run before showAd, or
 * the banner container handed to the SDK is null.
 */
package com.quavafen.callmodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AdBlockChecker;

public class AdView extends BaseView {

    private static final String TAG = AdView.class.getSimpleName();

    private static final int AD_COUNT = 1;
    /**
     * 广告
     */
    private FrameLayout mAd;

    private Button mDownloadButton;
    private ImageView mImagePoster;
    private AdWorker mAdWorker;
    /**
     * Optional click callback; when it is null, onClickAd does nothing with it.
     */
    private Runnable onClick;
    /**
     * Set by showAd(Activity) before the worker is built. It is used both to construct the
     * AdWorker and to show it once loaded.
     */
    private Activity mActivity;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Runs the setOnClick callback, if any, each time the ad listener reports a click.
     */
    private void onClickAd() {
        if (onClick != null)
            onClick.run();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }

    private void setCSAppSceneAdResult(boolean success) {
    }

    private void trackCSAppExposure() {
    }

    private void showAd() {
        // No ad is loaded when either check reports that ads are off
        boolean isFullAd = AdBlockChecker.isAdDisabled();
        // isFullAd is true only when both checks return false. For example, disabled=false and
        // blocked=true gives (false || true) = true, which the ternary inverts to false, so the
        // method returns early.
        isFullAd = (isFullAd || AdBlockChecker.isAdBlocked()) == true ? false : true;
        if (!isFullAd) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            else {

            }
            // On this path no AdWorker is created and this view's visibility is not changed.
            return;
        }

        AdWorkerParams params = new AdWorkerParams();
        // The SDK renders the banner into mAd, so init must already have looked it up.
        params.setBannerContainer(mAd);

        // Each call builds a new worker and replaces mAdWorker. The anonymous listener reads
        // mAdWorker and mActivity when a callback fires, not when it is created.
        mAdWorker = new AdWorker(mActivity, new SceneAdRequest(StringDecoder.decode("AAoG")), params, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The worker is shown and the view made VISIBLE only on a successful load; a
                // failed load leaves visibility as it was.
                mAdWorker.show(mActivity);
                setVisibility(VISIBLE);
                setCSAppSceneAdResult(true);

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
                else {

                }
            }

            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                setCSAppSceneAdResult(false);

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
                else {

                }
            }

            @Override
            public void onAdClicked() {
                onClickAd();
                for (int i = 0; i < 10; i++) {
                    if (i % 1 == 0) {
                        int temp = i * 5;
                    }
                }

            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                trackCSAppExposure();

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("code to eat roast chicken");
            }
        });

        // load() starts only after mAdWorker is assigned, which onAdLoaded relies on when it calls
        // mAdWorker.show.
        mAdWorker.load();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }

    @Override
    public int getLayoutId() {
        // Layout resource that holds the dialog_ad container init looks up.
        int result = R.layout.view_callended_ad;


        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        else {

        }
        return result;
    }

    @Override
    public void init() {
        // Caches the banner container that showAd hands to the ad SDK.
        mAd = findViewById(R.id.dialog_ad);
    }

    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        else {

        }
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The activity must be stored first, because showAd() passes mActivity to the AdWorker and to
     * show().
     */
    public void showAd(Activity activity) {
        mActivity = activity;
        showAd();
        long randomTmp = 1024 * 1024 * 64;
        if (System.currentTimeMillis() < randomTmp) {
            System.out.println("i will go to cinema but not a kfc");
        } else {

        }
    }
}
