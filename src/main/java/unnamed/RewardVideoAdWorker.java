/*
 * Wraps the ad SDK's rewarded-video ad as a bidding loader: startLoad requests an ad, and on
 * success stores it and attaches an interaction listener that forwards show, click, close, reward
 * and error events to the worker's IAdListener and statistics bean. doShow plays the stored ad.
 * Show monitoring brackets playback: doShow starts it under monitorKey, and onAdShow or
 * onVideoError stops it. doShow and reflectMediaInfo both need a successful load first, because
 * both use rewardVideoAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleDownloadListener;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class RewardVideoAdWorker extends BiddingAdLoader {

    /**
     * Null until onRewardVideoAdLoad runs, so doShow does nothing and reflectMediaInfo throws
     * before a load succeeds.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Adding this.hashCode() to the key keeps monitoring for two workers of the same position type
     * separate.
     */
    private String monitorKey;
    private ArrayList<String> monitorTags;

    /**
     * Kept in a field so doShow can re-attach the same listener to the ad before every show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public RewardVideoAdWorker(Context ctx, AdSource loadInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, loadInfo, positionConfigItem, adListener, params, sceneAdId);
        monitorKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + this.hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(""));

    }

    @Override
    protected void startLoad() {
        // The load uses the same buildAdSlot() that getBiddingToken2 uses for its token.
        getAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Hands the request on to the next source first, then records the failure with the
                // SDK's error code and message.
                loadNext();
                loadFailStat(StringUtils.format("HA==", StringUtils.codeText(errorCode), errorMsg));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;

                // Request ids are taken from the ad's media extra info before any listener is set,
                // so statistics recorded later can read them.
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());

                rewardVideoAd.setDownloadListener(new SimpleDownloadListener());
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // stopMonitor's result is recorded as isShowWithView; it pairs with the
                        // startMonitor call in doShow.
                        boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isShowWithView);

                        // The result of saving the request id under a decoded key is recorded as
                        // whether this is the same resource.
                        boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSame);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // When params is null, the tip text is the empty string.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adListener != null) {
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (adListener != null) {
                            // The reward-finish callback is sent before the close callback, so the
                            // reward is reported before the ad is closed.
                            adListener.onRewardFinish();

                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        // Stops monitoring here because onAdShow, which would otherwise stop it,
                        // may never run after a playback error.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        VideoAdFloatController.getIns(application).hideTip();

                        // 单独识别缓存过期
                        boolean isCacheExpired = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        // The second decoded fragment is added only when the ad has passed its
                        // expiration timestamp, for example when the current time is later than
                        // that timestamp. Otherwise nothing is added.
                        String expLog = StringDecoder.decode("") + (isCacheExpired ? StringDecoder.decode("") : "");
                        showFailStat(expLog);

                        // Reported with code -500 through the shared helper, which picks the
                        // listener callback to use.
                        notifyShowFailed(RewardVideoAdWorker.this, -500, StringDecoder.decode(""));
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        if (adListener != null) {
                            // A true rewardVerify means success. Otherwise the SDK's error code
                            // and message go to onStimulateFail.
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                            }
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };

                // The listener is attached before onAdLoaded, so a show that starts inside that
                // callback already reports its events.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }

        });
    }


    @Override
    protected void doShow(final Activity activity) {
        // Does nothing if no ad has loaded or no activity is given, so no monitoring starts.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // Monitoring starts before the ad is played, so the stopMonitor call in onAdShow or
            // onVideoError has a matching start.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    /**
     * 获取广告商信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return reflectMediaInfo();
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected String getBiddingToken2() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }

    /**
     * Uses reflection to read a private field declared on the loaded ad's own class, then calls a
     * no-argument method declared on that field's value and casts the result to JSONObject. Any
     * failure propagates as a Throwable, for example when no ad has loaded, or when the field or
     * method does not exist. getDeclaredField and getDeclaredMethod do not search superclasses.
     */
    protected JSONObject reflectMediaInfo() throws Throwable {
        Method method;
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object instance = declaredField.get(rewardVideoAd);
        method = instance.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(instance);
    }


    /**
     * A listener that implements IAdListener2 receives an ErrorInfo with the code and message; any
     * other listener gets the no-argument callback. When there is no listener, nothing happens.
     */
    static void notifyShowFailed(RewardVideoAdWorker adWorker, int code, String msg) {
        if (adWorker.adListener != null) {
            if (adWorker.adListener instanceof IAdListener2) {
                ((IAdListener2) adWorker.adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adWorker.adListener.onAdShowFailed();
            }
        }
    }


}
