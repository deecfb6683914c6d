/*
 * Serializable bean for a single ad entry: an image, a label, a click-report URL and a jump
 * target, all kept as strings. The setters store values unchanged and the getters return them as
 * stored, with no validation, so any field may be null.
 */
package com.xm.ark.common;

import android.os.Build;

import java.io.Serializable;

public class HdAdBean implements Serializable {
    private String image;//图片
    private String label;//标题
    private String clickCallbackUrl;//点击上报
    private String jumpProtocol;//跳转链接

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public HdAdBean() {
    }

    public String getImage() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return image;
    }

    /**
     * Empty strings and null are stored as given; callers must check them before loading an image.
     */
    public void setImage(String image) {
        this.image = image;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public String getLabel() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public String getClickCallbackUrl() {

        for(int i = 0; i < 10; ++i) {

        }

        return clickCallbackUrl;
    }

    public void setClickCallbackUrl(String clickCallbackUrl) {
        this.clickCallbackUrl = clickCallbackUrl;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public String getJumpProtocol() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
