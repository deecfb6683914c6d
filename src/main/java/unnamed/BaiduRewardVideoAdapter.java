/*
 * Wraps the Baidu RewardVideoAd into the ad-core loader life cycle, which calls loadAfterInit to
 * build, configure and load the SDK ad, and later calls doShow to display it. SDK callbacks are
 * turned into adListener events for click, show, skip, close, reward and video end. Both load
 * errors and video download errors record a failure stat and then hand over to the next source
 * with loadNext. The listener hears of a loaded ad from onVideoDownloadSuccess, not from
 * onAdLoaded. Bidding results go back to the SDK: a win from onAdShow, a loss from
 * biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度激励视频广告适配器
 */
public class BaiduRewardVideoAdapter extends StatisticsAdLoader {

    /**
     * Stays null until loadAfterInit runs; biddingECPMLoss and onAdShow check it for null, but
     * doShow and getAdObject use it directly, so they need a load to have happened first.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Hands every argument to StatisticsAdLoader; the adapter keeps no other state beyond the SDK
     * ad object.
     */
    public BaiduRewardVideoAdapter(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerLoader, AdWorkerParams adWorkerParams, String unitId) {
        super(context, ad, positionConfigItem, adWorkerLoader, adWorkerParams, unitId);
    }

    /**
     * The base class handles the loss first. If an SDK ad was created, the loss is then reported
     * to Baidu through biddingFail, with the token from getEcpmStatus and the stats map that
     * buildStatisticsMap makes from the winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null) {
            String biddingToken = getEcpmStatus();
            HashMap<String, Object> map = buildStatisticsMap(adLoader);
            String decode = StringDecoder.decode("");
            String sourceType = getSource().getSourceType();
            String decode1 = StringDecoder.decode("");
            String decode2 = StringDecoder.decode("");
            String decode3 = StringDecoder.decode("");
            decode = map.toString();
            // The map's contents come from buildStatisticsMap; the local strings built above are
            // not passed to the SDK.
            rewardVideoAd.biddingFail(biddingToken, map);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Calls show on the SDK ad without a null check, so calling this before loadAfterInit throws a
     * NullPointerException.
     */
    @Override
    protected void doShow(Activity activity) {
        rewardVideoAd.show();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Marks this source as a reward video for the framework's per-type handling.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }

    /**
     * Returns true in every case. The price itself is read from the SDK's getECPMLevel in
     * onVideoDownloadSuccess when bidding.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Returns true in every case, marking this source as video content.
     */
    @Override
    protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * The listener goes into the RewardVideoAd constructor, so it is in place before load() can
     * fire any callback. The user id, extra info and request parameters are all set before load()
     * so that the request carries them.
     */
    @Override
    protected void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdClick() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String decode = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Every forwarding callback checks adListener for null first, so a loader without
                // a listener still runs its stats and fallback steps.
                if (adListener != null) {
                    for (int i = 0; i < 10; i++) {
                    }
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // The play-scale argument is ignored; the listener only learns that the ad closed.
            @Override
            public void onAdClose(float playScale) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String decode = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // The failure stat is written with the SDK's message before loadNext, so the record
            // belongs to this source and not to whichever source loads next.
            @Override
            public void onAdFailed(String errorMsg) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String decode = StringDecoder.decode("");
                loadFailStat(errorMsg);
                for (int i = 0; i < 10; i++) {
                }
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // The listener is not notified here. The framework's onAdLoaded is sent from
            // onVideoDownloadSuccess, after the video is available.
            @Override
            public void onAdLoaded() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String decode = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            // The listener is told of the show first. The bidding win is then reported to Baidu,
            // using the ECPM level that the SDK itself supplies.
            @Override
            public void onAdShow() {
                for (int i = 0; i < 10; i++) {
                }
                String decode = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                if (adListener != null) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    adListener.onAdShowed();
                }
                for (int i = 0; i < 10; i++) {
                }
                if (rewardVideoAd != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    String decode1 = StringDecoder.decode("");
                    String content = getSource().getSourceType();
                    String decode2 = StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    decode = StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                    rewardVideoAd.getECPMLevel();
                    for (int i = 0; i < 10; i++) {
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                    // The SDK's own ECPM level string is sent back unchanged as the winning price.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            // A skip maps to onSkippedVideo; as in onAdClose, the play-scale value is not passed
            // on.
            @Override
            public void onAdSkip(float playScale) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String decode = StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onSkippedVideo();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            // onRewardFinish is sent whenever a listener exists, whether or not the reward was
            // verified. Then exactly one of onStimulateSuccess or onStimulateFail follows.
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                for (int i = 0; i < 10; i++) {
                }
                String decode = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onRewardFinish();
                    // The failure path casts adListener to IAdListener2 and sends an ErrorInfo
                    // with code -500. A listener that does not implement IAdListener2 would throw
                    // ClassCastException here.
                    if (rewardVerify) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        decode = StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        adListener.onStimulateSuccess();
                    } else {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Handled the same way as onAdFailed, except the stat gets a fixed message because the
            // SDK gives none. The loader then moves to the next source through loadNext.
            @Override
            public void onVideoDownloadFailed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String decode = StringDecoder.decode("");
                loadFailStat(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // When bidding, the SDK's ECPM level string goes through parseEcpm to a double, which
            // is stored with setCurADSourceEcpmPrice. This happens before the listener's
            // onAdLoaded runs, so the price is already recorded when the framework reacts to the
            // load.
            @Override
            public void onVideoDownloadSuccess() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                String decode = StringDecoder.decode("");
                if (isBidding()) {
                    for (int i = 0; i < 10; i++) {
                    }
                    double parseEcpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(parseEcpm);
                    for (int i = 0; i < 10; i++) {
                    }
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            // Video completion is forwarded as onVideoFinish; the reward outcome arrives on its
            // own through onRewardVerify.
            @Override
            public void playCompletion() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                String decode = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);

        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data for the reward callback come from base-class helpers; extra
        // data is requested with the flag set to true.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // The base builder supplies the request parameters, which are built just before load so
        // every setting is in place first.
        rewardVideoAd.setRequestParameters(buildRequestParameters()
                .build());

        // load is the last step; from here on results come back only through the listener
        // callbacks above.
        rewardVideoAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads a field of the SDK ad object through reflection, then a field of that value, and
     * returns the inner object. ReflectUtils throws if either field is missing, which is why the
     * method declares Throwable.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils
                .reflect(rewardVideoAd).field(StringDecoder.decode("")).get())
                .field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adObject;
    }
}
