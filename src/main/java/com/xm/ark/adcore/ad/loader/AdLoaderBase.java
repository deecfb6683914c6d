/*
 * Stands in for an ad loader that cannot load anything itself: the constructor records the source
 * type and ad platform and makes sure a source object always exists, and loadAfterInit reports a
 * load-failure statistic and hands control straight to the next loader. getAdSourceType always
 * answers ERROR, and getSource returns the stored source.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.NonCacheableAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import unnamed.StringUtils;

public class AdLoaderBase extends AdLoader {
    protected AdSource source;
    protected String sourceType;
    protected String adPlatform;

    protected AdLoaderBase(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
        // With no source passed, sourceType becomes an empty string rather than null, so the
        // failure message in loadAfterInit never sees a null type.
        this.sourceType = adSource != null ? adSource.getSourceType() : "";
        // positionConfigItem is dereferenced without a check, so it must be non-null or
        // construction throws NullPointerException.
        this.adPlatform = positionConfigItem.getAdPlatform();
        // A null adSource is replaced with a NonCacheableAdSource, so source is never null after
        // construction and getSource can return it directly.
        this.source = adSource == null ? new NonCacheableAdSource() : adSource;
    }

    @Override
    protected void doShow(Activity activityRef) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This loader always reports the ERROR source type, whatever source it was built with.
        AdSourceType rv = AdSourceType.ERROR;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return rv;
    }

    @Override
    public AdSource getSource() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return source;
    }

    @Override
    public void loadAfterInit() {
        // The failure message is built from adType, sourceType and adPlatform in that order and
        // passed to loadFailStat.
        StringBuilder builder = StringUtils.startBuilder("");
        builder.append(StringDecoder.decode(""));
        StringUtils.appendField(builder, this.adType, "");
        StringUtils.appendStringField(builder, this.sourceType, "");
        loadFailStat(builder.append(this.adPlatform)
                .append(StringDecoder.decode("")).toString());
        // loadNext runs only after the failure is recorded, so the chain moves on without this
        // loader producing an ad.
        loadNext();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
