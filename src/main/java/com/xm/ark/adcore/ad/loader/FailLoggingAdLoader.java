/*
 * Ad loader that adds failure-message formatting on top of AdLoaderBase, while construction and
 * loadAfterInit defer to the base class.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Locale;

public class FailLoggingAdLoader extends AdLoaderBase {

    protected FailLoggingAdLoader(Context context, AdSource source,
                               PositionConfigBean.PositionConfigItem positionItem,
                               IAdListener listener, AdWorkerParams workerParams,
                               String sceneAdId) {
        super(context, source, positionItem, listener, workerParams, sceneAdId);

        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void loadAfterInit() {
        super.loadAfterInit();

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onLoadAdFailed(String loadFailMsg) {
        // The tag is AD_LOG_TAG, or adPlatform when AD_LOG_TAG is empty or equals a fixed decoded
        // string.
        String tag = AD_LOG_TAG;
        if (TextUtils.isEmpty(tag) || StringDecoder.decode("").equals(tag)) {
            tag = adPlatform;
        }

        // Formats the class simple name, sceneAdId, positionId and the chosen tag under
        // Locale.CHINA.
        String.format(Locale.CHINA, StringDecoder.decode(""),
                FailLoggingAdLoader.class.getSimpleName(),
                sceneAdId, positionId, tag);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
