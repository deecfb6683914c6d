/*
 * Runnable that calls the list form of nativeAd.registerView with btnView as the only click view.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧式 registerView(容器, 按钮) 之后若未在短时间内改用列表式注册，则以按钮为点击区域补做列表式注册
 */
public final class AdRegisterRunnable implements Runnable {
    public final NativeAd nativeAd;
    public final View btnView;
    public final ViewGroup container;

    public AdRegisterRunnable(NativeAd adObj, View btnView, ViewGroup container) {
        this.nativeAd = adObj;
        this.btnView = btnView;
        this.container = container;
    }

    @Override
    public final void run() {
        // A fresh list is built on every run, so btnView is always the single entry passed to
        // registerView.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(btnView);
        nativeAd.registerView(container, clickViews);
    }
}
