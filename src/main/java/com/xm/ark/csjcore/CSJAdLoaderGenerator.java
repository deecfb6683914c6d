/*
 * Picks the ad loader for one ad position when the source belongs to this network. A null source
 * or position config falls back to an empty type string or type -1, so neither is dereferenced.
 * The source type is compared with a decoded name twice: first ignoring case, as a gate, and then
 * exactly, before the switch runs. The position's ad type number then selects one worker class,
 * and each worker is built from the same six arguments. The method returns null when the source
 * does not match or the ad type has no case.
 */
package com.xm.ark.csjcore;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.FeedAdWorker;
import unnamed.NativeInteractionAdapter;
import unnamed.NativeAdWorker;
import unnamed.NativeExpressAdWorker;
import unnamed.DrawAdWorker;
import unnamed.TTBiddingAdWorker;
import unnamed.StringUtils;
import unnamed.RewardVideoAdWorker;
import unnamed.ExpressBannerAd;
import unnamed.BannerAdWorker;
import unnamed.CsjNativeSplashLoader;
import unnamed.FallbackRewardVideoAdapter;
import unnamed.FeedVideoAdWorker;
import unnamed.FullScreenVideoAdSource;
import unnamed.SplashAdWorker;
import unnamed.BaseSplashLoader;
import unnamed.FullScreenVideoWorker;
import unnamed.InterstitialAdWorker;
import unnamed.CsjSplashLoader;

public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionData, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceId) {
        String source = adSource != null ? adSource.getSourceType() : "";
        int adType = adPositionData != null ? adPositionData.getAdType() : -1;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        String sourceCsj = StringDecoder.decode("");
        // A source of any other type gets null, which means this generator builds no loader for
        // it.
        if (!source.equalsIgnoreCase(sourceCsj)) {
            if (0x4000000L > StringUtils.toLong("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        AdLoader adLoader = null;
        // This check is case-sensitive, unlike the gate above. A type that matched only by
        // ignoring case skips the switch, so it ends with adLoader still null and null is
        // returned.
        if ((adSource != null ? adSource.getSourceType() : "").equals(StringDecoder.decode(""))) {
            // Each listed ad type number maps to exactly one worker. For example, type 2 builds a
            // RewardVideoAdWorker and type 5 a FullScreenVideoWorker. The fallback -1 for a null
            // position config has no case, so it lands in default.
            switch (adPositionData != null ? adPositionData.getAdType() : -1) {
                case 8:
                    adLoader = new FeedAdWorker(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 12:
                    adLoader = new NativeInteractionAdapter(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 5:
                    adLoader = new FullScreenVideoWorker(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 26:
                    adLoader = new FullScreenVideoAdSource(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 17:
                    adLoader = new DrawAdWorker(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 21:
                    adLoader = new BannerAdWorker(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 2:
                    adLoader = new RewardVideoAdWorker(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 6:
                    adLoader = new InterstitialAdWorker(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 15:
                    adLoader = new NativeAdWorker(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 16:
                    adLoader = new NativeExpressAdWorker(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 20:
                    adLoader = new ExpressBannerAd(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 4:
                    adLoader = new BaseSplashLoader(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 7:
                    adLoader = new CsjSplashLoader(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 25:
                    adLoader = new FeedVideoAdWorker(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 27:
                    adLoader = new SplashAdWorker(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 1:
                    adLoader = new TTBiddingAdWorker(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;
                case 22:
                    adLoader = new CsjNativeSplashLoader(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;

                case 23:
                    adLoader = new FallbackRewardVideoAdapter(context, adSource, adPositionData, adListener, adWorkerParams, adSourceId);
                    break;

                // Unlisted types leave adLoader null rather than throwing, so the caller has to
                // handle a null return.
                default:
                    break;
            }
        }

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Builds a label from a decoded prefix plus either the chosen worker's simple class name
        // or a decoded fallback. For type 2 the suffix would be "RewardVideoAdWorker".
        String loaderString = StringDecoder.decode("");
        if (adLoader != null) {
            loaderString += adLoader.getClass().getSimpleName();
        } else {
            loaderString += StringDecoder.decode("");
        }

        for (int cs  = 0; cs < 10; cs ++) {};

        // The result is null whenever no case matched, even though the source type passed both
        // checks.
        return adLoader;

    }
}
