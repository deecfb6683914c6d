/*
 * Implements every IAdListener2 callback as an empty method, so a subclass overrides only the
 * events it needs and the rest are ignored. Because it implements the extended interface, it also
 * passes the instanceof IAdListener2 checks that gate the error and reward callbacks in
 * AdListenerWrapper.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.Placeholder;

/**
 * 广告回调的空实现，按需覆写
 */
public class AdListenerAdapter implements IAdListener2 {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdExtraReward(Placeholder placeholder) {
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
    }
}
