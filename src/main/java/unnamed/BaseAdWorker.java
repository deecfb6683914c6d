/*
 * Loads a Kuaishou native feed ad through runIfSdkReady and renders it into the banner container
 * on show. startLoad does not handle results itself; it hands this worker to a
 * KsNativeLoadListener. The package-private members let code in this package store the loaded
 * KsNativeAd, its NativeAd wrapper and placement request ids, and reach the ad listener to notify.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.Map;

/**
 * 快手自渲染信息流（广告类型 3）：加载 KsNativeAd（结果由 KsNativeLoadListener 处理），展示时渲染到 bannerContainer；
 * InteractionAdWorker 在此之上改为插屏展示
 */
public class BaseAdWorker extends KuaishouBiddingLoader {

    private KsNativeAd nativeAd;

    public BaseAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void startLoad() {
        // The scene from createSceneBuilder carries this worker's placement. The whole request is
        // wrapped in runIfSdkReady, not issued directly.
        runIfSdkReady(() -> KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsNativeLoadListener(this)));
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView(activity);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    void setNativeAd(KsNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    void applyMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        // Passes the ad's media extra map unchanged to fillPlacementRequestId.
        fillPlacementRequestId(mediaExtraInfo);
    }

    void setNativeAdData(NativeAd<?> nativeAdData) {
        this.nativeAdData = nativeAdData;
    }

    IAdListener getAdListener() {
        return adListener;
    }
}
