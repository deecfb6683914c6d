/*
 * Adds nothing to AdLoaderBase beyond a constructor, so every loading step is whatever the base
 * class does for a loader without overrides. All six arguments are passed straight through.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoaderBase;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 优量汇广告类型 22：本工程没有它的加载实现，按 AdLoaderBase 记一次加载失败并交给下一个加载器
 */
public class GdtType22Loader extends AdLoaderBase {

    public GdtType22Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
