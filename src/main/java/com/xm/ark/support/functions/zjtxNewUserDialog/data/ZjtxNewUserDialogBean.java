/*
 * Holds the reward data that the new-user dialog displays and reports. It is Serializable so it
 * can travel as an Intent extra, and its getters and setters let fastjson build it from a JSON
 * string.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import java.io.Serializable;

/**
 * Description：  新用户奖励弹窗JavaBean
 */
public class ZjtxNewUserDialogBean implements Serializable {
    /**
     * Defaults to 0 when the JSON omits it; the dialog reports it as text.
     */
    private int reward;
    private String rewardUnit;
    /**
     * Text shown in the dialog's amount view.
     */
    private String exchange;
    // 奖励来源
    private String fromTitle;
    /**
     * Starts as an empty string, unlike the other strings, so the report gets "" rather than null
     * when it is never set.
     */
    private String coinFrom = "";

    /**
     * Text shown as the dialog title.
     */
    private String redpackTitle;

    public String getRedpackTitle() {
        return redpackTitle;
    }

    public void setRedpackTitle(String redpackTitle) {
        this.redpackTitle = redpackTitle;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }
}
