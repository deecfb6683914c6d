/*
 * Ad source that counts as initialised from the moment it is built: its constructor calls
 * initSucceed, so isReady returns true without init being run. It allows caching, reports no video
 * ads, and its init does nothing.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 代表已经初始化成功的数据源
 */
public class ReadyAdSource extends AdSource {

    public ReadyAdSource() {
        // Sets the base ready flag. A later initFailed call on this instance would clear it again.
        initSucceed();
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {

    }

    @Override
    public boolean canCache(int type) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    public boolean isVideoAd(int type) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }
}
