/*
 * Result holder for the attribution prejudge. Its only logic is isNature, which returns
 * isNatureChannel as stored.
 */
package com.xm.ark.deviceActivate;

/**
 * 激活预判 (归因) 的结果: code 200 为服务端的回答, -1 无网络, -2 归因已禁用, 500 请求失败
 */
public class PrejudgeNatureBean {
    public int code;
    /** 归因到的渠道 */
    public String activityChannel;
    /** 是否自然量 */
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    /** 等待同盾设备 id 的时长 (毫秒) */
    public long tongDunTimeout;

    public boolean isNature() {
        return isNatureChannel;
    }
}
