/*
 * Loads and shows a full-screen video ad from the TTAdSdk for the bidding loader. startLoad
 * requests an ad for the slot from buildAdSlot; on success it keeps the ad plus an interaction
 * listener that forwards show, click, close, completion and skip events to adListener. doShow only
 * acts after a successful load and before destroy. A load error hands over to loadNext and records
 * the failure, and the kept ad is also read by reflection for advertiser data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 全屏视频广告的具体实现
 */
public class FullScreenVideoAdSource extends BiddingAdLoader {

    /**
     * 穿山甲全屏视频广告
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Kept in a field so doShow can attach the same listener again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem info, IAdListener callback, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, info, callback, adWorkerParams, requestId);
    }


    @Override
    protected void startLoad() {
        //加载全屏视频广告
        getAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The next source is started before the failure statistic is written.
                loadNext();
                loadFailStat(StringUtils.format("HA==", StringUtils.errorCode(i), s));
            }

            @Override
            public void onFullScreenVideoCached() {
                toString();
                StringDecoder.decode("");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The ad must be stored before applyRequestIds and the listener setup, which both
                // read this field.
                fullScreenVideoAd = ad;
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new SimpleDownloadListener());
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (adListener!=null){
                            adListener.onAdShowed();
                        }

                        // When params is null an empty tip is passed rather than skipping the
                        // call.
                        VideoAdFloatController.getIns(application).showTip(params == null ? "" : params.getVideoTips());
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener!=null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");

                        // Closing reports onRewardFinish before onAdClosed, so listeners see the
                        // reward step first on every close.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // Hides the tip shown in onAdShow, but only when the video plays to its
                        // end.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (adListener != null) {
                    // Fired only after the listeners are attached, so a show triggered from
                    // onAdLoaded already has event forwarding in place.
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an activity this returns silently, with no callback to
        // adListener.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new SimpleDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected String getBiddingToken2() {
        // Builds a fresh slot with buildAdSlot, the same path startLoad uses, so the token matches
        // the request settings.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        String fieldInfo = StringDecoder.decode("");
        // getDeclaredField searches only the runtime class of the loaded ad, not its superclasses;
        // a missing name raises NoSuchFieldException, and a null ad (before load or after destroy)
        // raises NullPointerException.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(fieldInfo);
        field.setAccessible(true);
        Object v;
        v = field.get(fullScreenVideoAd);
        // Invokes a no-argument method declared on the field's value. A result that is not a
        // JSONObject fails the cast, and every such error propagates through the Throwable clause
        // to the caller.
        Method method = v.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(v);
    }

    @Override
    public void destroy() {
        super.destroy();
        // super.destroy runs first; after the reference is cleared, doShow does nothing and
        // getAdvertisersInformation throws.
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }
}
