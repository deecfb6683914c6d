/*
 * Model for the activation reply: plain public fields, with no logic, that add review,
 * shutdown-notice and account-cancellation data to the prejudge result.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 设备激活的结果: 归因结果之外, 还有审核状态、停止运营通知与账号注销状态
 */
public class DeviceActivateBean extends PrejudgeNatureBean {
    /** 审核状态 */
    public boolean status;
    /** 是否停止运营 (展示停止运营通知) */
    public boolean isShowNotice;
    /**
     * Title and body of the shutdown notice, paired with isShowNotice.
     */
    public String noticeTitle;
    public String noticeContent;
    /** 账号是否已申请注销 */
    public boolean isCancelAccount;
    /** 注销是否还能撤销 */
    public boolean isCanCancel;
    /**
     * Boxed, so it can be null when no apply time is present.
     */
    public Long applyCancelTime;
    /** 服务端接受的预判上报类型, 为空时都接受 */
    public List<String> customizeCodeList;
    public String winningIdea;
    public SecondaryAttribution secondaryAttribution;

    /** 二次归因 */
    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
