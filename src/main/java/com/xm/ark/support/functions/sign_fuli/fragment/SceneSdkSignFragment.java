/*
 * Web fragment for the sign-in page, whose URL is NetSeverUtils.getHost2() followed by a path from
 * StringDecoder. newInstance returns a fragment with no arguments bundle, so the status-bar flag,
 * start source and ad path reach it only through the setters, which just store them on the
 * instance.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.web.SceneWebFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * 签到福利页: SDK 的签到网页
 */
public class SceneSdkSignFragment extends SceneWebFragment {

    private boolean isHideStatusBar;
    private String startFrom;
    private SceneAdPath adPath;

    public static SceneSdkSignFragment newInstance() {
        return new SceneSdkSignFragment();
    }

    public void setIsHideStatusBar(boolean isHideStatusBar) {
        this.isHideStatusBar = isHideStatusBar;
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    @Override
    public String getPageUrl() {
        // Recomputed on every call, so it always reflects the host returned at that moment.
        return NetSeverUtils.getHost2() + StringDecoder.decode("");
    }
}
