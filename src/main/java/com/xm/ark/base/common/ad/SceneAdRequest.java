/*
 * Ad request identified by a fixed id, with the entrance and source strings copied out of a
 * SceneAdPath.
 */
package com.xm.ark.base.common.ad;

import java.io.Serializable;

/**
 * 一次广告请求: 广告位(或产品)id 与它的调用链路
 */
public class SceneAdRequest implements Serializable {

    private final String adProductId;

    private String activityEntrance;

    private String activitySource;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    /**
     * A null adPath leaves both path strings null.
     */
    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this(adProductId);
        setAdPath(adPath);
    }

    /**
     * 广告位 id, 或需先换算成广告位 id 的产品 id
     */
    public String getAdProductId() {
        return adProductId;
    }

    /**
     * 上报用的广告 id (上报时转成数字)
     */
    public String getSceneAdIdInt() {
        return adProductId;
    }

    /**
     * Copies the two strings instead of keeping the path object, so later edits to that
     * SceneAdPath do not reach this request. A null path leaves the current values unchanged.
     */
    public void setAdPath(SceneAdPath adPath) {
        if (adPath != null) {
            activityEntrance = adPath.getActivityEntrance();
            activitySource = adPath.getActivitySource();
        }
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }
}
