/*
 * Factory contract that each ad source component implements to build the AdLoader for one
 * configured position item.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 各广告源组件的加载器生成接口，按广告类型创建对应的加载器
 */
public interface IAdComponentLoaderGenerator {

    /**
     * Receives the source, the position item, the result listener, the worker parameters and an
     * action string, and returns the loader that will report through the listener.
     */
    AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener listener, AdWorkerParams adWorkerParams, String action);
}
