/*
 * Takes its loading and showing unchanged from InterstitialAd. The single override reports the
 * source type as INTERACTION, and the constructor forwards all six arguments unchanged to the base
 * class.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 优量汇插屏（广告类型 7）：按 InterstitialAd（UnifiedInterstitialAD）加载与展示
 */
public class GdtInterstitialLoader extends InterstitialAd {

    public GdtInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
