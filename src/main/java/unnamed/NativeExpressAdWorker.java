/*
 * Reuses ExpressBannerAd's whole load and show path and overrides only the source type, which it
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
 * 穿山甲模板信息流（广告类型 16）：按 ExpressBannerAd 加载模板广告并放进 bannerContainer
 */
public class NativeExpressAdWorker extends ExpressBannerAd {

    public NativeExpressAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Reporting FEED here is the only difference from ExpressBannerAd.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
