/*
 * Shows a full-screen video ad from the ad SDK and reports its playback events to the shared
 * IAdListener. startLoad passes a SourceLoadTask for this source to runIfSdkReady, and doShow
 * plays whatever ad is held in fullScreenVideoAd. The source reports itself as REWARD_VIDEO.
 * getAdvertisersInformation reads the ad's AdInfo by reflection.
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
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;

public class KsFullScreenVideoSource extends KuaishouBiddingLoader {

    /**
     * The ad to play; doShow refuses while it is null or while isAdEnable returns false.
     */
    KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenVideoSource(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkSupplier) {

        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkSupplier);

    }

    @Override
    protected void startLoad() {

        // The inherited runIfSdkReady decides when loading happens; this class only supplies the
        // task.
        runIfSdkReady(new SourceLoadTask(this));

    }


    @Override
    protected void doShow(Activity activity) {

        // Any one of the three conditions ends the show with onAdShowFailed, and the SDK is never
        // called.
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable() || activity == null) {

            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;

        }

        // The listener is set before showFullScreenVideoAd so that events from the playback that
        // follows reach it.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdClicked() {

                StringDecoder.decode("");

                if (adListener != null) {

                    adListener.onAdClicked();
                }

            }

            @Override
            public void onPageDismiss() {

                StringDecoder.decode("");

                // Closing the page is reported as reward finished first and then as closed.
                if (adListener != null) {

                    adListener.onRewardFinish();

                    adListener.onAdClosed();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onVideoPlayEnd() {

                StringDecoder.decode("");

                if (adListener != null) {

                    // Reaching the end of the video is reported separately from closing the page.
                    adListener.onVideoFinish();

                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            // Playback errors are not passed on to adListener.
            @Override
            public void onVideoPlayError(int i, int i1) {

                StringDecoder.decode("");

                StringDecoder.decode("");

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onVideoPlayStart() {

                StringDecoder.decode("");

                if (adListener != null) {

                    // The start of video playback is reported as the ad having been shown.
                    adListener.onAdShowed();

                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSkippedVideo() {

                StringDecoder.decode("");

                if (adListener != null) {

                    adListener.onSkippedVideo();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        // The ad always plays in portrait, since showLandscape is false.
        KsVideoPlayConfig kvp = new KsVideoPlayConfig.Builder()

                .showLandscape(false)

                .build();

        // A mutedConfig of 0 leaves the SDK's sound default unchanged and 1 turns sound off; any
        // other nonzero value turns it on, e.g. 2 gives setVideoSoundEnable(true).
        if (mutedConfig != 0) {

            kvp.setVideoSoundEnable(!(mutedConfig == 1));

        }

        fullScreenVideoAd.showFullScreenVideoAd(activity, kvp);

    }

    @Override
    protected AdSourceType getAdSourceType() {

        // This full-screen source reports the REWARD_VIDEO type.
        AdSourceType type = AdSourceType.REWARD_VIDEO;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return type;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // Reads a non-public field of the SDK ad object by reflection. A null ad or a missing
        // field throws to the caller, as the throws clause allows.
        Field adInfoField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));

        adInfoField.setAccessible(true);

        AdInfo adInfo = (AdInfo) adInfoField.get(fullScreenVideoAd);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // Always reports that ECPM can be calculated for this source.
        return true;
    }

}
