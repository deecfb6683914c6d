/*
 * Parcelable record of one permission: id (which doubles as its type), title, icon resource and
 * list state. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order (id, title, iconRes, state), or rebuilt objects get shifted values. PermissionListFragment
 * passes lists of these through its fragment arguments this way.
 */
package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一项 ROM 权限 (悬浮窗 1, 通知 2, 自启动 3, 系统设置 31, 锁屏 32, 后台跳转 100) 及其在修复列表里的状态
 */
public class AutoPermission implements Parcelable {

    private int id;
    private String title;
    private int iconRes;
    private int state;

    public AutoPermission() {
    }

    public AutoPermission(int id) {
        this.id = id;
    }

    protected AutoPermission(Parcel in) {
        id = in.readInt();
        title = in.readString();
        iconRes = in.readInt();
        state = in.readInt();
    }

    public int getId() {
        return id;
    }

    /** the permission's type is its id */
    public int getType() {
        return id;
    }

    /**
     * Writes id, so getId and getType always return the same value.
     */
    public void setType(int type) {
        this.id = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Writes the same field as setIconRes.
     */
    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(iconRes);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel to rebuild instances, for example inside getParcelableArrayList.
     */
    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };
}
