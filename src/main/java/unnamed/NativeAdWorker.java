/*
 * Reuses BaseSplashLoader's whole load and show path and overrides only the source type, which it
 * reports as FEED. The constructor only forwards its arguments unchanged.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 穿山甲原生自渲染（广告类型 15）：按 BaseSplashLoader 加载 TTNativeAd，展示时渲染到 bannerContainer
 */
public class NativeAdWorker extends BaseSplashLoader {

    public NativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Reporting FEED here is the only difference from the inherited loader.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
