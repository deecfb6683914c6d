/*
 * Requests a KsInterstitialAd by passing an InterstitialLoadTask to runIfSdkReady, and later plays
 * the stored ad in portrait. doShow reads interstitialAd, which this class never assigns. It stays
 * null, and showing does nothing, until the load path elsewhere in this package sets it.
 * setMediaExtra only passes its map on to fillPlacementRequestId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.Map;

/**
 * 快手插屏（广告类型 9）：InterstitialLoadTask 请求，KsInterstitialLoadListener 处理结果并挂上互动回调，展示时竖屏播放
 */
public class AdRequestHolder extends KuaishouBiddingLoader {

    KsInterstitialAd interstitialAd;
    KsInterstitialAd.AdInteractionListener interactionListener;

    public AdRequestHolder(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void startLoad() {
        runIfSdkReady(new InterstitialLoadTask(this));
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing before the ad has arrived, or without an activity, does nothing and reports
        // nothing.
        if (interstitialAd != null && activity != null) {
            interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    void setMediaExtra(Map<String, Object> mediaExtraInfo) {
        fillPlacementRequestId(mediaExtraInfo);
    }
}
