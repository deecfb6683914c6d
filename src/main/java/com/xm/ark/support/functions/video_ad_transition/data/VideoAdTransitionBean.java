/*
 * Holds what is needed to show a transition around a video ad: the ad request behind it, a coin
 * amount, a dialog text and whether that text is shown. The getters and setters read and write the
 * fields with no checks. getAdId is the only value derived from another object.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import android.os.Build;

import com.xm.ark.base.common.ad.SceneAdRequest;

import java.io.Serializable;

public class VideoAdTransitionBean implements Serializable {

    /**
     * The ad request behind this transition. It stays null until setAdRequest is called, and
     * getAdId reads its product id.
     */
    private SceneAdRequest mAdRequest;

    // 金币数字
    private int coin;
    // 弹窗文案
    private String tips;

    // 是否显示弹窗文案
    private boolean isShowDialogContent = true;


    /**
     * Returns the product id of the stored request, or null when no request has been set, so
     * callers must handle a null id.
     */
    public String getAdId() {
        String adId = null;
        if (mAdRequest != null) {
            adId = mAdRequest.getAdProductId();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adId;
    }

    public SceneAdRequest getAdRequest() {
        SceneAdRequest sceneAdRequest = mAdRequest;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sceneAdRequest;
    }

    public int getCoin() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return coin;
    }

    public String getTips() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tips;
    }

    public boolean isShowDialogContent() {
        for (int i = 0; i < 10; i++) {
        }
        return isShowDialogContent;
    }

    /**
     * Stores the reference as given, so later changes to that request object show through
     * getAdRequest and getAdId.
     */
    public void setAdRequest(SceneAdRequest mAdRequest) {
        this.mAdRequest = mAdRequest;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Any int is accepted, including zero and negative amounts; no range is enforced here.
     */
    public void setCoin(int coin) {
        this.coin = coin;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setShowDialogContent(boolean showDialogContent) {
        isShowDialogContent = showDialogContent;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setTips(String tips) {
        this.tips = tips;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
