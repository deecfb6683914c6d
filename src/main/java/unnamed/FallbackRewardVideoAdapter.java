/*
 * Reuses the ExpressBannerAd loader unchanged, but sets adHeight to 45 once the superclass
 * constructor has finished.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class FallbackRewardVideoAdapter extends ExpressBannerAd {

    public FallbackRewardVideoAdapter(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, config, positionConfigItem, adWorkerListener, adWorkerParams, tag);

        // Assigned after super(...) returns, so this value replaces whatever the superclass
        // constructor put in adHeight.
        adHeight = 45;
    }

}
