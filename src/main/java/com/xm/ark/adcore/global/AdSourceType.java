/*
 * Lists the ad display forms, each carrying its numeric ad slot type; OTHER carries 0 and ERROR
 * carries -1.
 */
package com.xm.ark.adcore.global;

/**
 * 广告的展示形态，type 为广告位类型编号
 */
public enum AdSourceType {
    FEED(1),
    INTERACTION(2),
    REWARD_VIDEO(3),
    SPLASH(4),
    BANNER(5),
    FULL_VIDEO(6),
    OTHER(0),
    ERROR(-1);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
