/*
 * Reuses VideoDrawStyle inside a splash container and can remove its view again.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * 信息流素材拼成的开屏：铺满开屏容器，用完后移除
 */
public class SplashStyle extends VideoDrawStyle {

    public SplashStyle(Context context, ViewGroup splashContainer) {
        super(context, splashContainer);
    }

    public void destroy() {
        // Detaches the inflated root from whatever parent holds it.
        ViewUtils.removeParent(mAdContainer);
    }
}
