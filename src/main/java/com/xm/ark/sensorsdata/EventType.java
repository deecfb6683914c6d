/*
 * Three report kinds; isTrack and isProfile split them, and the two profile kinds fall on the same
 * side.
 */
package com.xm.ark.sensorsdata;

/**
 * 上报类型: 事件, 或用户属性 (覆盖写 / 仅首次写)
 */
enum EventType {
    TRACK,
    PROFILE_SET,
    PROFILE_SET_ONCE;

    boolean isTrack() {
        return this == TRACK;
    }

    boolean isProfile() {
        return this == PROFILE_SET || this == PROFILE_SET_ONCE;
    }
}
