/*
 * Loads and shows a Baidu reward video ad for one ad position and translates its callbacks into
 * the shared IAdListener. loadAfterInit builds the ad, attaches the listener and starts an
 * asynchronous load. The outcome arrives only through the listener, which either reports a load
 * after the video download or records the failure and moves on with loadNext. doShow and the
 * bidding hooks use the same rewardVideoAd field, so they depend on loadAfterInit having run
 * first. In bidding, the ad's own ECPM level is fed to the price setter on load and to
 * biddingSuccess on show, and a loss is reported back through biddingFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdAdapter extends StatisticsAdLoader {

    /**
     * Created in loadAfterInit and null before it; doShow and getAdObject use it without a null
     * check, while biddingECPMLoss and onAdShow check it.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String adSourceId) {
        super(context, adSource, configItem, listener, params, adSourceId);
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reaches the inner object through reflection, reading a named field of rewardVideoAd and
        // then a named field of that value. Any lookup failure is thrown to the caller, as the
        // throws Throwable signature allows.
        Object object = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return object;
    }

    /**
     * Runs the parent's loss handling first, then tells the Baidu ad it lost, passing the status
     * and a statistics map built from the winning loader. Nothing is sent if the ad was never
     * created.
     */
    @Override
    protected void biddingECPMLoss(final AdLoader winner) {
        super.biddingECPMLoss(winner);
        if (rewardVideoAd != null) {
            String status = getEcpmStatus();
            HashMap<String, Object> statisticsMap = buildStatisticsMap(winner);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            statisticsMap.toString();
            rewardVideoAd.biddingFail(status, statisticsMap);
        }
        for (int i = 0; i < 10; i++) {
        }
    }


    @Override
    protected void doShow(final Activity activity) {
        // Plays the loaded ad; the outer listener learns of the display through onAdShow below.
        rewardVideoAd.show();
        for (int i = 0; i < 10; i++) {
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType full_video = AdSourceType.FULL_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return full_video;
    }

    @Override
    protected void loadAfterInit() {
        // adListener may be null, so each forwarding callback checks it first.
        RewardVideoAd.RewardVideoAdListener mRewardVideoAdListener = new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    rewardVideoAd.getECPMLevel();
                    // On display, the ad's own ECPM level is reported back as the winning price.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                // The failure is recorded with the SDK's message, then loadNext passes the request
                // on; the outer listener is not told of this failure here.
                loadFailStat(s);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClose(float playProgress) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (isBidding()) {
                    // Only a bidding load sets the price, using the ECPM level string converted by
                    // parseEcpm. It does so before onAdLoaded, so the price is in place when
                    // listeners react.
                    double ecpmLevel = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }
                if (adListener != null) {
                    // The outer listener hears of a successful load here, once the video is
                    // downloaded; the SDK's own onAdLoaded callback below forwards nothing.
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // A failed download is handled like a load failure, with a decoded constant as the
                // message.
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdSkip(float playProgress) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (Math.floorDiv(12, 10)<0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardVerify(boolean verified) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };

        // The listener is passed at construction, so it is in place before load starts.
        rewardVideoAd = new RewardVideoAd(context, positionId, mRewardVideoAdListener, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // The reward-callback user id and extra data built by the parent are set before load is
        // called.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());

        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // Request parameters come from the parent's builder; load is called last, after all
        // settings.
        RequestParameters requestParameters = buildRequestParameters().build();
        rewardVideoAd.setRequestParameters(requestParameters);
        rewardVideoAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

}
