/*
 * Sends each ad callback first to a replaceable main listener, then to a fixed list of extra
 * listeners, all through dispatch with a per-callback lambda. The main listener can be swapped or
 * cleared with release. The extras are stored as given and cannot be changed here. Callbacks that
 * exist only on IAdListener2 reach only the targets that implement it.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.Placeholder;

import java.util.List;

/**
 * 把广告回调转发给主监听器和附加的监听器
 */
public class AdListenerWrapper implements IAdListener2 {

    /**
     * Volatile, so a release on one thread is seen by the next callback on another thread.
     */
    private volatile IAdListener listener;
    /**
     * May be null or contain null entries; dispatch skips both.
     */
    private final List<IAdListener> extraListeners;

    public AdListenerWrapper(IAdListener listener, List<IAdListener> extraListeners) {
        this.listener = listener;
        this.extraListeners = extraListeners;
    }

    /**
     * 换下主监听器（传 null 即不再回调给它）
     */
    public void release(IAdListener replacement) {
        this.listener = replacement;
    }

    /**
     * One small function per forwarded callback, which lets dispatch apply the same null checks
     * and call order to every event.
     */
    private interface Call {
        void on(IAdListener target);
    }

    private void dispatch(Call call) {
        // Read once into a local, so the null check and the call use the same listener even if
        // release runs in between.
        IAdListener target = listener;
        if (target != null) {
            call.on(target);
        }
        // The main listener is always called before the extras, and the extras are called in list
        // order.
        if (extraListeners != null) {
            for (IAdListener extra : extraListeners) {
                if (extra != null) {
                    call.on(extra);
                }
            }
        }
    }

    @Override
    public void onAdLoaded() {
        dispatch(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        dispatch(target -> target.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        dispatch(IAdListener::onAdClicked);
    }

    @Override
    public void onAdShowed() {
        dispatch(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        dispatch(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdClosed() {
        dispatch(IAdListener::onAdClosed);
    }

    @Override
    public void onVideoFinish() {
        dispatch(IAdListener::onVideoFinish);
    }

    @Override
    public void onRewardFinish() {
        dispatch(IAdListener::onRewardFinish);
    }

    @Override
    public void onSkippedVideo() {
        dispatch(IAdListener::onSkippedVideo);
    }

    @Override
    public void onStimulateSuccess() {
        dispatch(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        dispatch(target -> {
            // Plain IAdListener targets cannot accept ErrorInfo and are skipped. They still get
            // the separate no-argument onAdShowFailed callback when that one is dispatched.
            if (target instanceof IAdListener2) {
                ((IAdListener2) target).onAdShowFailed(errorInfo);
            }
        });
    }

    @Override
    public void onAdExtraReward(Placeholder placeholder) {
        dispatch(target -> {
            if (target instanceof IAdListener2) {
                ((IAdListener2) target).onAdExtraReward(placeholder);
            }
        });
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        dispatch(target -> {
            if (target instanceof IAdListener2) {
                ((IAdListener2) target).onStimulateFail(errorInfo);
            }
        });
    }
}
