/*
 * Two-string value that records where an ad call came from. It is Parcelable, so it can travel in
 * an Intent or Bundle and be rebuilt through CREATOR on the other side.
 */
package com.xm.ark.base.common.ad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告位调用链路: 活动入口与活动来源, 随 Intent 传给弹窗, 再交给广告请求上报
 */
public class SceneAdPath implements Parcelable {

    private String activityEntrance;

    private String activitySource;

    public SceneAdPath() {
    }

    /**
     * Copy constructor; a null source gives an instance with both fields null instead of throwing.
     */
    public SceneAdPath(SceneAdPath other) {
        if (other != null) {
            activityEntrance = other.activityEntrance;
            activitySource = other.activitySource;
        }
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    /**
     * Reads in the same order that writeToParcel writes, entrance then source; changing one order
     * without the other swaps the two values.
     */
    protected SceneAdPath(Parcel in) {
        activityEntrance = in.readString();
        activitySource = in.readString();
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

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityEntrance);
        dest.writeString(activitySource);
    }

    /**
     * Parcelable requires this field; the Android framework uses it to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<SceneAdPath> CREATOR = new Creator<SceneAdPath>() {
        @Override
        public SceneAdPath createFromParcel(Parcel in) {
            return new SceneAdPath(in);
        }

        @Override
        public SceneAdPath[] newArray(int size) {
            return new SceneAdPath[size];
        }
    };
}
