/*
 * Loads and shows reward videos for source type 1 through KsAdSDK. startLoad asks the SDK's load
 * manager for a reward video once the SDK is ready. KsRewardVideoLoadListener stores the loaded ad
 * in rewardVideoAd and calls applyMediaExtraInfo. doShow then attaches an interaction listener
 * that forwards each playback event to adListener, and plays the ad in portrait.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.Map;

/**
 * 快手激励视频（广告类型 1）：加载结果由 KsRewardVideoLoadListener 处理，展示时竖屏播放并回调奖励
 */
public class KuaiShouType1Loader extends KuaishouBiddingLoader {

    /**
     * Written by KsRewardVideoLoadListener when a load succeeds and null until then; doShow will
     * not show without it.
     */
    KsRewardVideoAd rewardVideoAd;

    public KuaiShouType1Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void startLoad() {
        // runIfSdkReady holds the request back until the SDK is ready; the load result goes to a
        // new KsRewardVideoLoadListener bound to this loader.
        runIfSdkReady(() -> KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsRewardVideoLoadListener(this)));
    }

    @Override
    protected void doShow(Activity activity) {
        // A missing ad, an ad the SDK no longer reports as enabled, or a null activity all end in
        // onAdShowFailed rather than an exception.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        // Registered before showRewardVideoAd so that events from the start of playback reach
        // adListener. Each SDK event maps to one IAdListener call: page dismiss to closed, play
        // start to showed, play error to show failed, play end to video finish and reward verify
        // to reward finish.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardVerify() {
                if (adListener != null) {
                    adListener.onRewardFinish();
                }
            }
        });
        // showLandscape(false) makes the video play in portrait.
        rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * KsRewardVideoLoadListener calls this with the loaded ad's media extra info, and the
     * inherited fillPlacementRequestId reads the map.
     */
    void applyMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        fillPlacementRequestId(mediaExtraInfo);
    }
}
