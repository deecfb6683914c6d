/*
 * Adapts a Kuaishou full-screen video ad to the ad core's bidding loader lifecycle. startLoad
 * hands loading to runIfSdkReady with a listener bound to this adapter. doShow later plays the ad
 * held in fullScreenAd in portrait and relays the SDK's playback callbacks to adListener.
 * getAdvertisersInformation reads an AdInfo out of that same ad object by reflection. The two
 * boolean overrides mark the ad as a video that supports eCPM calculation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsFullScreenAdapter extends KuaishouBiddingLoader {
    /**
     * The ad that doShow plays and getAdvertisersInformation inspects; doShow treats null or a
     * disabled ad as unshowable, but getAdvertisersInformation does not check it.
     */
    KsFullScreenVideoAd fullScreenAd;

    /**
     * All arguments go unchanged to the base loader, which owns the context, source, position
     * config, listener, params and ad code.
     */
    public KsFullScreenAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adCode) {
        super(ctx, adSource, positionConfigItem, listener, params, adCode);
    }

    @Override
    protected void startLoad() {
        // Loading is not started directly: runIfSdkReady receives the load listener, and the
        // listener is given this adapter so results can reach it.
        runIfSdkReady(new FullScreenLoadListener(this));
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A show needs all three conditions, so a missing ad, an ad the SDK reports as not
        // enabled, or a null activity all count as failures, reported through onAdShowFailed only
        // when a listener exists.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            // 设置视频播放页的配置，竖屏播放
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The interaction listener is set before showFullScreenVideoAd is called, so callbacks
            // fired once playback begins reach it.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    if (adListener != null) {
                        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        adListener.onAdClicked();
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onPageDismiss() {
                    StringDecoder.decode("");
                    if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    if (adListener != null) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        adListener.onRewardFinish();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        adListener.onAdClosed();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (adListener != null) {
                        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        adListener.onSkippedVideo();
                    }
                    if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    StringDecoder.decode("");
                    if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                    if (adListener != null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        adListener.onVideoFinish();
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    if (adListener != null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        adListener.onAdShowed();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });

            // Uses the portrait config built above, because showLandscape(false) was set.
            fullScreenAd.showFullScreenVideoAd(activity, config);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field _field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        _field.setAccessible(true);
        AdInfo info = (AdInfo) _field.get(fullScreenAd);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return info;
    }
    @Override
    public boolean isSupportCalculateECPM() {
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }
}
