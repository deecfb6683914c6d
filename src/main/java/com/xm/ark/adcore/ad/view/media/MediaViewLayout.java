/*
 * A frame layout that wraps an ad's media view so callers can reach it through the wrapper; only
 * the first child counts.
 */
package com.xm.ark.adcore.ad.view.media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 包住广告视频/媒体视图的容器；尺寸适配按里面的媒体视图计算
 */
public class MediaViewLayout extends FrameLayout {

    public MediaViewLayout(Context context) {
        super(context);
    }

    /**
     * 媒体视图（第一个子视图）；无子视图时为容器本身
     */
    public View getMediaViewLayout() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
