/*
 * A mutable JavaBean for the sign-in dialog with one getter and setter per field and no
 * validation. Ints start at 0, strings at null and the boolean at false. It is Serializable with
 * no serialVersionUID, so changing its fields changes its computed stream identity.
 */
package com.xm.ark.base.beans.qzxsign;

import java.io.Serializable;

/**
 * 签到弹窗 (头像样式) 的参数
 */
public class QzxSignInDialogBean implements Serializable {

    /**
     * The reward and red-pack number are plain ints with no range check, so zero or negative
     * values pass through.
     */
    private int reward;

    private String coinFrom;

    private String fromTitle;

    /**
     * hasSign3DayWithDay and isNewUser are int codes, not booleans; this class gives no meaning to
     * their values.
     */
    private int hasSign3DayWithDay;

    private int isNewUser;

    /**
     * The URL and image fields are stored as given, with no format check, and are null until set.
     */
    private String jumpUrl;

    private String headImage;

    private String sign3DayTitle;

    private String sign3DayFormat;

    private String rewardTitle;

    private String rewardImageUrl;

    private String signInTitle;

    private String tipText;

    private int redPackNumber;

    private boolean showDouble;

    /**
     * Each getter returns the stored value directly, so a field that was never set reads as its
     * Java default.
     */
    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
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

    public int getHasSign3DayWithDay() {
        return hasSign3DayWithDay;
    }

    public void setHasSign3DayWithDay(int hasSign3DayWithDay) {
        this.hasSign3DayWithDay = hasSign3DayWithDay;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getSign3DayTitle() {
        return sign3DayTitle;
    }

    public void setSign3DayTitle(String sign3DayTitle) {
        this.sign3DayTitle = sign3DayTitle;
    }

    public String getSign3DayFormat() {
        return sign3DayFormat;
    }

    public void setSign3DayFormat(String sign3DayFormat) {
        this.sign3DayFormat = sign3DayFormat;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getRewardImageUrl() {
        return rewardImageUrl;
    }

    public void setRewardImageUrl(String rewardImageUrl) {
        this.rewardImageUrl = rewardImageUrl;
    }

    public String getSignInTitle() {
        return signInTitle;
    }

    public void setSignInTitle(String signInTitle) {
        this.signInTitle = signInTitle;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public int getRedPackNumber() {
        return redPackNumber;
    }

    public void setRedPackNumber(int redPackNumber) {
        this.redPackNumber = redPackNumber;
    }

    /**
     * This boolean getter uses the is prefix, giving the property name showDouble.
     */
    public boolean isShowDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }
}
