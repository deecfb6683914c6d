/*
 * Builds the ad loader for one ad position, but only when the position's ad source has this
 * generator's source type, and picks the loader class from the position config's ad type.
 * createLoader reads the source type from the AdSource and the ad type from the
 * PositionConfigItem, with fallbacks so that a null source or config does not throw here. Every
 * loader class gets the same six constructor arguments, so the caller's context, listener, worker
 * params and action pass unchanged to whichever loader is chosen. A null return means no loader
 * applies to this source and ad type.
 */
package com.xm.ark.gdtcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.GdtInterstitialLoader;
import unnamed.SplashAdWrapper;
import unnamed.GdtSplashLoader;
import unnamed.StringUtils;
import unnamed.GdtBiddingLoader;
import unnamed.BannerAdWorker;
import unnamed.GdtNativeAdLoader;
import unnamed.InterstitialAd;
import unnamed.GdtDrawVideoLoader;
import unnamed.GdtType22Loader;
import unnamed.TencentInterstitialAdWorker;
import unnamed.GdtType3Loader;
import unnamed.RewardVideoWorker;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String action) {
        // A null source gives an empty type instead of a NullPointerException on the comparisons
        // below.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 matches none of the switch cases, so a missing position config always leaves loader
        // null.
        int adWorkType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Gate on source type with letter case ignored; a source of any other type gets null
        // straight away and no ad type is looked at.
        boolean result= sourceType.equalsIgnoreCase(StringDecoder.decode(""));
        if(!result){
            if(67108864L > StringUtils.toLong("", "")){
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        AdLoader loader = null;
        // compiled form of a switch on the source type string
        if (sourceType.hashCode() == 70423 && sourceType.equals(StringDecoder.decode(""))) {
                // Each ad type code maps to exactly one loader class; a code not listed, including
                // the -1 fallback, falls to default and leaves loader null.
                switch (adWorkType) {
                    case 6:
                        loader = new RewardVideoWorker(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 11:
                        loader = new GdtNativeAdLoader(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 8:
                        loader = new SplashAdWrapper(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 9:
                        loader = new GdtSplashLoader(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 7:
                        loader = new GdtInterstitialLoader(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 10:
                        loader = new BannerAdWorker(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 12:
                        loader = new InterstitialAd(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 13:
                        loader = new GdtDrawVideoLoader(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 22:
                        loader = new GdtType22Loader(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 3:
                        loader = new GdtType3Loader(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 23:
                        loader = new TencentInterstitialAdWorker(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    default:
                        break;
                }
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if(loader!=null){
            StringDecoder.decode("");
            loader.getClass().getSimpleName();
        }else{
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        // Callers must handle null, which comes back both for a source type that does not match
        // and for an ad type with no case.
        return loader;
    }
}
