/*
 * Builds the ad loader for one ad position when its ad source matches this generator's source
 * type, choosing the loader class by the position config's ad type. createLoader reads both values
 * with null-safe fallbacks, rejects other source types early, then runs the switch below. Each
 * loader class receives the same context, source, config, listener, worker params and action. A
 * null result means no loader fits, either because the source type differs or because the ad type
 * has no case.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.KsFullScreenAdapter;
import unnamed.BaseAdWorker;
import unnamed.KuaiShouType4Loader;
import unnamed.DrawAdAdapter;
import unnamed.KuaishouSplashLoader;
import unnamed.AdRequestHolder;
import unnamed.KuaishouBiddingLoader;
import unnamed.KuaiShouType1Loader;
import unnamed.KsFullScreenVideoSource;
import unnamed.InteractionAdWorker;

public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String action) {
        // An empty fallback avoids a NullPointerException when the source is null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 is not a listed case, so a null config ends with a null loader.
        int adWorkType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String kuaishou="";
        // Case-insensitive gate: any other source type returns null before the ad type is read.
        if(!sourceType.equalsIgnoreCase(StringDecoder.decode(kuaishou))){
            StringDecoder.decode("");
            StringDecoder.decode("");
            if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        AdLoader loader = null;
        // compiled form of a switch on the source type string
        if (sourceType.hashCode() == 1202078029 && sourceType.equals(StringDecoder.decode(""))) {
                // Codes 1 to 5, 7 and 9 to 11 each map to one loader; 6, 8, the -1 fallback and
                // any other code reach default and leave loader null.
                switch (adWorkType) {
                    case 1:
                        loader = new KuaiShouType1Loader(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 2:
                        loader = new KsFullScreenAdapter(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 4:
                        loader = new KuaiShouType4Loader(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 3:
                        loader = new BaseAdWorker(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 5:
                        loader = new DrawAdAdapter(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 7:
                        loader = new KuaishouSplashLoader(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 9:
                        loader = new AdRequestHolder(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 10:
                        loader = new KsFullScreenVideoSource(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    case 11:
                        loader = new InteractionAdWorker(ctx, adSource, positionConfigItem, listener, adWorkerParams, action);
                        break;
                    default:
                        break;
                }
        }
        for(int i = 0 ; i < 10; i++, i++, i--, i++, i--){

        }
        if(loader!=null){
            StringDecoder.decode("");
            loader.getClass().getSimpleName();
        }else{
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        // Null here covers both an unmatched source type and an unsupported ad type.
        return loader;
    }
}
