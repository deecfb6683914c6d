/*
 * The callbacks a caller implements to follow one ad from loading through showing, clicking and
 * closing to video or reward completion.
 */
package com.xm.ark.adcore.core;

/**
 * 广告回调接口：加载、展示、点击、关闭与视频/激励的各个节点
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onVideoFinish();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();
}
