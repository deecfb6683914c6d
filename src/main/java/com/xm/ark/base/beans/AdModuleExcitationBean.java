/*
 * A mutable JavaBean with one getter and setter per field and no checks of any kind. The ints are
 * 0 and the strings null until they are set. It is Serializable with no serialVersionUID, so the
 * computed stream identity changes whenever its fields change.
 */
package com.xm.ark.base.beans;

import java.io.Serializable;

/**
 * 网页请求展示的奖励弹窗的参数 (由 JS 传入的 JSON 解析)
 */
public class AdModuleExcitationBean implements Serializable {

    /**
     * The counts and amounts are plain ints with no range check, so zero or negative values reach
     * the dialog exactly as they were set.
     */
    private int usableAwardCount;
    private int totalAwardCount;
    private int totalAward;
    private int todayAward;
    private int userCoin;
    /**
     * The style is a bare int code; this class does not limit which values are allowed.
     */
    private int bouncedStyle;
    /**
     * The module and recommendation fields hold free text as given and stay null until set.
     */
    private String moduleName;
    private String moduleAction;
    private String recommendModuleName;
    private String recommendModuleBanner;
    private String recommendProtocol;
    private String textLine1;
    private String textLine2;
    private String quitBannerImgUrl;
    private String quitBannerImgName;

    public int getUsableAwardCount() {
        return usableAwardCount;
    }

    /**
     * Every setter stores the value as passed, with no copy and no validation, so the last call
     * wins.
     */
    public void setUsableAwardCount(int usableAwardCount) {
        this.usableAwardCount = usableAwardCount;
    }

    public int getTotalAwardCount() {
        return totalAwardCount;
    }

    public void setTotalAwardCount(int totalAwardCount) {
        this.totalAwardCount = totalAwardCount;
    }

    public int getTotalAward() {
        return totalAward;
    }

    public void setTotalAward(int totalAward) {
        this.totalAward = totalAward;
    }

    public int getTodayAward() {
        return todayAward;
    }

    public void setTodayAward(int todayAward) {
        this.todayAward = todayAward;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }

    public int getBouncedStyle() {
        return bouncedStyle;
    }

    public void setBouncedStyle(int bouncedStyle) {
        this.bouncedStyle = bouncedStyle;
    }

    /**
     * String getters can return null for any field the source JSON did not fill.
     */
    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleAction() {
        return moduleAction;
    }

    public void setModuleAction(String moduleAction) {
        this.moduleAction = moduleAction;
    }

    public String getRecommendModuleName() {
        return recommendModuleName;
    }

    public void setRecommendModuleName(String recommendModuleName) {
        this.recommendModuleName = recommendModuleName;
    }

    public String getRecommendModuleBanner() {
        return recommendModuleBanner;
    }

    public void setRecommendModuleBanner(String recommendModuleBanner) {
        this.recommendModuleBanner = recommendModuleBanner;
    }

    public String getRecommendProtocol() {
        return recommendProtocol;
    }

    public void setRecommendProtocol(String recommendProtocol) {
        this.recommendProtocol = recommendProtocol;
    }

    public String getTextLine1() {
        return textLine1;
    }

    public void setTextLine1(String textLine1) {
        this.textLine1 = textLine1;
    }

    public String getTextLine2() {
        return textLine2;
    }

    public void setTextLine2(String textLine2) {
        this.textLine2 = textLine2;
    }

    public String getQuitBannerImgUrl() {
        return quitBannerImgUrl;
    }

    public void setQuitBannerImgUrl(String quitBannerImgUrl) {
        this.quitBannerImgUrl = quitBannerImgUrl;
    }

    public String getQuitBannerImgName() {
        return quitBannerImgName;
    }

    public void setQuitBannerImgName(String quitBannerImgName) {
        this.quitBannerImgName = quitBannerImgName;
    }
}
