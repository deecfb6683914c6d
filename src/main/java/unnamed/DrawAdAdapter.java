/*
 * Loads a KsDrawAd by handing a DrawAdLoadTask to runIfSdkReady, and on show puts the ad's draw
 * view into the banner container from the worker params. doShow does nothing while drawAd is still
 * null or no container is configured.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.Map;

/**
 * 快手 Draw 视频（广告类型 5）：DrawAdLoadTask 请求，DrawAdLoadListener 处理结果，展示时放进 bannerContainer
 */
public class DrawAdAdapter extends KuaishouBiddingLoader {

    KsDrawAd drawAd;
    KsDrawAd.AdInteractionListener interactionListener;

    public DrawAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void startLoad() {
        runIfSdkReady(new DrawAdLoadTask(this));
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (drawAd == null || container == null) {
            return;
        }
        // Falls back to the adapter's own context when no activity is given.
        View view = drawAd.getDrawView(activity != null ? activity : context);
        if (view != null) {
            // Clears the container first, so a repeated show replaces the earlier view instead of
            // stacking a second one.
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    /**
     * Passes the ad's extra media info on to the base class's fillPlacementRequestId.
     */
    void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        fillPlacementRequestId(mediaExtraInfo);
    }
}
