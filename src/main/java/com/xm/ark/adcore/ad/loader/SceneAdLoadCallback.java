/*
 * Watches one source's load for a HighEcpmPositionLoader. It reacts the same way to success and
 * failure: it frees that source's place in the helper's loading pool, then asks the helper to
 * schedule another load for the same source, so loading for that source continues whatever the
 * result.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;

class SceneAdLoadCallback extends AdListenerAdapter {
    // 归属的 helper
    final HighEcpmPositionLoader sceneHelper;
    // 对应的 positionId
    final String positionId;
    // 源 ID
    final String sourceId;


    SceneAdLoadCallback(HighEcpmPositionLoader sceneHelper, String positionId, String sourceId) {
        this.sceneHelper = sceneHelper;
        this.positionId = positionId;
        this.sourceId = sourceId;
    }

    @Override
    public void onAdFailed(String errValue) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The pool entry is released before the retry is scheduled.
        HighEcpmPositionLoader.releaseLoadingPool(sceneHelper, sourceId);
        sceneHelper.scheduleRetry(sourceId);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onAdLoaded() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // A successful load is followed by the same release and reschedule as a failure.
        HighEcpmPositionLoader.releaseLoadingPool(sceneHelper, sourceId);
        sceneHelper.scheduleRetry(sourceId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
