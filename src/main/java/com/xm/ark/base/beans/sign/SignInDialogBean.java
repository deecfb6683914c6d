/*
 * A mutable JavaBean for the sign-in dialog, with one getter and setter per field and no
 * validation. It is Serializable with no serialVersionUID, so changing its fields changes its
 * computed stream identity.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * 签到弹窗的参数 (Intent 里的 Serializable 或 JSON 字符串)
 */
public class SignInDialogBean implements Serializable {

    private int reward;

    private String rewardUnit;

    private String coinFrom;

    private String fromTitle;

    private boolean showDouble;

    private int signDay;

    /**
     * The count and the rmb amount are kept as text, so nothing here parses or checks them as
     * numbers.
     */
    private String sign3WithCount;

    private String rmb;

    private String redPackUrl;

    private String windowName;

    /**
     * Each getter returns the stored value directly; unset ints read 0 and unset strings read
     * null.
     */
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

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    /**
     * This getter has neither a get nor an is prefix, so tools that follow JavaBean naming do not
     * see showDouble as a readable property.
     */
    public boolean showDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getSign3WithCount() {
        return sign3WithCount;
    }

    public void setSign3WithCount(String sign3WithCount) {
        this.sign3WithCount = sign3WithCount;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
    }

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }
}
