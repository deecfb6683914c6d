/*
 * Describes this ad source to the shared AdSource framework and starts KsAdSDK from the scene
 * parameters. init takes the app id from its getter or, failing that, from the first key
 * registered for this source, and builds the SDK config with the app name, the debug flag, the app
 * key and the web key. Without an id, init returns before the SDK starts or success is reported.
 * The other overrides say no ad type is cacheable, mark types 1 and 2 as video, and pass the
 * personalisation flag to the SDK.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.List;

public class KuaiShouSource extends AdSource {
    @Override
    public String getSourceType() {
        String code = "";
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return StringDecoder.decode(code);
    }

    @Override
    public boolean canCache(int adType) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // No ad type from this source is cacheable.
        return false;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        String code = "";
        String kuaiShouAppId = params.getKuaiShouAppId();
        // The key and web key may be null; they are replaced by empty strings when the config is
        // built.
        String kuaishouAppKey = params.getkuaiShouAppKey();
        String kuaishouAppWebKey = params.getkuaiShouAppWebKey();
        if (TextUtils.isEmpty(kuaiShouAppId)) {
            // The fallback fills only the app id, never the key or the web key.
            List<String> keysByAdSource = params.getKeysByAdSource(StringDecoder.decode(code));
            if (keysByAdSource != null && keysByAdSource.size() > 0) {
                kuaiShouAppId = keysByAdSource.get(0);
            }
        }
        if (TextUtils.isEmpty(kuaiShouAppId)) {
            StringDecoder.decode("");
            return;
        }
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(kuaiShouAppId)
                .appName(params.getAppName())
                .showNotification(true)
                .debug(params.isDebug())
                .appKey(kuaishouAppKey == null ? "" : kuaishouAppKey)
                .appWebKey(kuaishouAppWebKey == null ? "" : kuaishouAppWebKey)
                .build());
        // Reported only after KsAdSDK.init returns without throwing.
        initSucceed();
    }

    @Override
    public void personalEnable(boolean enable) {
        // The base class handles the flag first, then the SDK's personal recommendation setting is
        // updated.
        super.personalEnable(enable);
        KsAdSDK.setPersonalRecommend(enable);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isVideoAd(int adType) {
        boolean s = false;
        // Only types 1 and 2 count as video ads.
        s = adType == 1 || adType == 2;
        for (int i = 0; i < 10; i++) {

        }
        return s;
    }
}
