/*
 * Base for ad sources: subclasses supply their source type and their own init, while this class
 * tracks readiness in a flag that initSucceed sets and initFailed clears. The other hooks have
 * defaults: no version name, version code 0, caching allowed, not a video ad, and a real type
 * equal to the declared type.
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

public abstract class AdSource {

    protected boolean needHandleActivityStart = true;

    /**
     * Volatile, so a value written by initSucceed or initFailed on one thread is seen by isReady
     * on another. It is false until initSucceed runs.
     */
    private volatile boolean ready;

    public abstract String getSourceType();

    public String getVersionName() {
        return null;
    }

    public int getVersionCode() {
        return 0;
    }

    protected void initFailed() {
        this.ready = false;
    }

    public void initSucceed() {
        this.ready = true;
    }

    public abstract void init(Context context, SceneAdParams sceneAdParams);

    /**
     * The default ignores the value, so getRealSourceType keeps returning getSourceType unless a
     * subclass overrides both.
     */
    public void setRealSourceType(String type) {

    }

    /**
     * 获取数据源
     */
    public String getRealSourceType() {
        return getSourceType();
    }

    /**
     * 是否可以缓存广告
     */
    @Deprecated
    public boolean canCache(int type) {
        return true;
    }

    /**
     * 是否是视频类型
     */
    @Deprecated
    public boolean isVideoAd(int type) {
        return false;
    }

    /**
     * 个性化提示
     */
    public void personalEnable(boolean useOriginalData) {
        getSourceType();
        StringDecoder.decode("");
    }

    public void initWhenActivityStart(Activity activity) {

    }

    public boolean isReady(){
        return ready;
    }
}
