/*
 * Chooses the ad loader for one ad request. createLoader reads the source type from the AdSource
 * and the ad type from the position config, then turns away sources whose type fails the
 * decoded-name check. It maps ad types 2 to 15 onto a concrete AdLoader, built from the same six
 * arguments it received. No state is kept, so calls are independent, and a null result means no
 * loader applies.
 */
package com.xm.ark.baiducore;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.SplashAdLoader;
import unnamed.BaiduInterstitialAd;
import unnamed.RewardVideoAdAdapter;
import unnamed.BaiduFeedAd;
import unnamed.AdType13Loader;
import unnamed.FullScreenVideoAdWorker;
import unnamed.SplashAdWorker;
import unnamed.AdType8Loader;
import unnamed.BaiduFeedAdLoader;
import unnamed.BaiduExpressAdLoader;
import unnamed.BaiduFeedVideoAd;
import unnamed.BaiduRewardVideoAdapter;
import unnamed.BaiduBannerLoader;
import unnamed.BaiduFeedAd3;

public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {
    static {
        StringDecoder.decode("");
    }

    @Override
    public AdLoader createLoader(Context context, AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams,
                                 String currentStrategy) {
        // -1 matches no case of the switch below, so a null positionConfigItem ends in a null
        // loader even when the source type passes.
        int adType = -1;
        // Starting from a non-null string lets the comparison below run without a null dereference
        // when adSource is null.
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // This check ignores case, while the later check uses equals. If the two decoded names
        // agree, a type differing only in letter case passes here yet gets no loader and returns
        // null at the end.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            // A source of another type gets no loader, and the caller receives null.
            return null;
        }

        AdLoader loader = null;
        if (sourceType.equals(StringDecoder.decode(""))) {
            // pick the loader implementation by ad type
            switch (adType) {
                case 2:
                    loader = new SplashAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, currentStrategy);
                    break;
                case 3:
                    loader = new BaiduFeedAdLoader(context, adSource, positionConfigItem, adListener,
                            adWorkerParams, currentStrategy);
                    break;
                case 4:
                    loader = new BaiduFeedAd3(context, adSource, positionConfigItem, adListener, adWorkerParams, currentStrategy);
                    break;
                case 5:
                    loader = new BaiduFeedVideoAd(context, adSource, positionConfigItem, adListener, adWorkerParams, currentStrategy);
                    break;
                case 6:
                    loader = new BaiduRewardVideoAdapter(context, adSource, positionConfigItem, adListener,
                            adWorkerParams, currentStrategy);
                    break;
                case 7:
                    loader = new BaiduBannerLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, currentStrategy);
                    break;
                case 8:
                    loader = new AdType8Loader(context, adSource, positionConfigItem, adListener,
                            adWorkerParams, currentStrategy);
                    break;
                case 9:
                    loader = new BaiduExpressAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, currentStrategy);
                    break;
                case 10:
                    loader = new BaiduInterstitialAd(context, adSource, positionConfigItem, adListener, adWorkerParams, currentStrategy);
                    break;
                case 11:
                    loader = new RewardVideoAdAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, currentStrategy);
                    break;
                case 12:
                    loader = new BaiduFeedAd(context, adSource, positionConfigItem, adListener, adWorkerParams, currentStrategy);
                    break;
                case 13:
                    loader = new AdType13Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, currentStrategy);
                    break;
                case 14:
                    loader = new FullScreenVideoAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, currentStrategy);
                    break;
                case 15:
                    loader = new SplashAdWorker(context, adSource, positionConfigItem, adListener,
                            adWorkerParams, currentStrategy);
                    break;
                default:
                    break;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (loader != null) {
            StringDecoder.decode("");
            loader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Either the loader chosen by the switch or null when no case matched.
        return loader;

    }
}
