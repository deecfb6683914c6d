/*
 * Loads and shows exactly as GdtNativeAdLoader does. The single override reports the source type
 * as FEED, and the constructor forwards all six arguments unchanged to the base class.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 优量汇 Draw 视频（广告类型 13）：按 GdtNativeAdLoader 加载自渲染广告
 */
public class GdtDrawVideoLoader extends GdtNativeAdLoader {

    public GdtDrawVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
