/*
 * Adds nothing to AdLoaderBase: its constructor passes every argument straight through and keeps
 * no field of its own, so all loading behaviour comes from the base class.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoaderBase;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 特定广告源、广告类型 1 的加载器（AdLoaderDispatcher.createLoader）：本工程未带该广告源的 SDK，
 * 按 AdLoaderBase 记一次加载失败并交给下一个加载器
 */
public class SourceSpecificAdLoader extends AdLoaderBase {

    public SourceSpecificAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        // Arguments reach the base in the same order they arrive.
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
