/*
 * Adapts the Baidu SDK's FullScreenVideoAd to the StatisticsAdLoader lifecycle. loadAfterInit
 * builds the SDK ad with a listener, applies request parameters and starts loading. The listener
 * passes SDK events on to adListener; on a load or download failure it records the failure and
 * calls loadNext so another source can be tried. The fullScreenVideoAd field is shared by every
 * method, so showing, bidding reports and getAdObject all depend on loadAfterInit having run
 * first. In bidding mode the price is stored when the video download succeeds, a win is reported
 * when the ad shows, and a loss is reported through biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度全屏视频广告加载器
 */
public class FullScreenVideoAdWorker extends StatisticsAdLoader {

    /**
     * Stays null until loadAfterInit assigns it; it is replaced on each call to loadAfterInit.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Only passes the arguments to the superclass; no SDK object is created until loadAfterInit.
     */
    public FullScreenVideoAdWorker(Context context, AdSource source,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener,
                                   AdWorkerParams adWorkerParams,
                                   String sdkSupplierId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sdkSupplierId);
    }

    /**
     * Runs the superclass handling first, then tells Baidu the bid was lost, using getEcpmStatus
     * as the reason and statistics built from the loader passed in.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // The ad is null if loading never started, and then there is nothing to report to the SDK.
        if (fullScreenVideoAd != null) {
            String lossReason = getEcpmStatus();
            HashMap<String, Object> lossInfo = buildStatisticsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            lossInfo.toString();
            fullScreenVideoAd.biddingFail(lossReason, lossInfo);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void doShow(Activity activity) {
        // There is no null check here, so this must only be called after loadAfterInit has created
        // the ad.
        fullScreenVideoAd.show();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                // Each callback checks adListener because it may be null; a null listener only
                // suppresses forwarding.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClose(float lastPlayingPosition) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                // The failure is recorded before loadNext hands control to the next source, so the
                // statistics belong to this source.
                loadFailStat(s);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                // No success is reported here, because the framework is only told the ad loaded
                // once the video has downloaded.
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The ad is reported as the bid winner when it actually shows, using its own eCPM
                // level as the winning price.
                if (fullScreenVideoAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    fullScreenVideoAd.getECPMLevel();
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdSkip(float lastPlayingPosition) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // A failed video download is handled the same way as a failed load, because the ad
                // cannot be played without the video.
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                // In bidding mode the SDK's eCPM level is parsed and stored as the current price
                // before onAdLoaded fires, so the price is already set when the framework learns
                // the ad is ready.
                if (isBidding()) {
                    double ecpm = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Completion of playback is forwarded as onVideoFinish. A skip goes through
                    // onAdSkip instead.
                    adListener.onVideoFinish();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);

        // Request parameters have to be set before load is called, or the request is sent without
        // them.
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());

        fullScreenVideoAd.load();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a private field of the SDK ad by reflection, then a second field of that value; a
        // missing field throws, and the Throwable goes to the caller.
        Object baiduAdObject = ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode(""))
                .get();
        Object adObject = ReflectUtils.reflect(baiduAdObject).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adObject;
    }

}
