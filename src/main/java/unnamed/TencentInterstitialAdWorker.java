/*
 * Loads and shows a Tencent full-screen interstitial ad for a bidding-capable loader, passing the
 * SDK's callbacks on to the framework's IAdListener. startLoad needs a non-null activity. It
 * builds the callback listener, creates the ad object (with the server-to-server source id when
 * one is set), applies the mute setting and then starts the load. On load success the eCPM,
 * request id and loaded flag are recorded. Load failures go to loadNext and loadFailStat instead.
 * doShow, the bid win/loss notifications, destroy and the advertiser-info lookup all act on the
 * shared interstitialAd field, which stays null until startLoad gets past its activity check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class TencentInterstitialAdWorker extends GdtBiddingLoader {
    /**
     * Set only in startLoad after the activity check, so every later use except
     * getAdvertisersInformation checks it for null first.
     */
    private UnifiedInterstitialAD interstitialAd;

    public TencentInterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem sdkPositionConfig,
                                       IAdListener adListener,
                                       AdWorkerParams adWorkerParams, String platformPosId) {
        super(ctx, adSource, sdkPositionConfig, adListener, adWorkerParams, platformPosId);
    }

    /**
     * Must run after interstitialAd is created and before loadFullScreenAD, because the option is
     * attached to that instance. A mutedConfig of 0 leaves the SDK defaults untouched. A value of
     * 1 mutes both autoplay and the detail page, and any other nonzero value unmutes both.
     */
    private void applyVideoOption() {
        if (interstitialAd != null) {
            // 视频配置
            if (mutedConfig != 0) {
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(mutedConfig == 1)
                        .setDetailPageMuted(mutedConfig == 1)
                        .build();

                interstitialAd.setVideoOption(option);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void startLoad() {
        // Without an activity the SDK object cannot be built. The load is abandoned here and
        // handed to loadNext, so interstitialAd stays null.
        if (activity == null) {
            String errorCode = StringDecoder.decode("");
            loadNext();
            // The failure stat is recorded after loadNext has been called, using the decoded error
            // code.
            loadFailStat(errorCode);
            if (SdkBootstrap.getSceneParams().isDebug()) {
                // The toast shows only in debug scene params and joins the decoded prefix,
                // sceneAdId, a space and the error code.
                Toast.makeText(context, StringUtils.appendAll(new StringBuilder().append(StringDecoder.decode("")), sceneAdId, " ", errorCode), Toast.LENGTH_SHORT).show();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // One listener instance receives every load, exposure, click and close event for this ad.
        // Each handler forwards to adListener only when it is non-null.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // The price and level are read straight from the loaded ad, so they are reported
                // only once the SDK says it has an ad.
                reportEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                // The SDK's extra info is passed on so the placement request id can be taken from
                // it.
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // Set before onAdLoaded fires, so anything the framework checks from inside that
                // callback already sees a successful load.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive. Its one
                // forwarded event is onVideoComplete, which becomes onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringDecoder.decode("");
                        if (adError != null) {
                            // The message and code are joined with decoded separators into a local
                            // string and not passed on.
                            String errorCode = (StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode());
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // A close reports onRewardFinish first and then onAdClosed, so listeners see the
            // reward end before the close.
            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLeftApplication() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // A no-fill result takes the same path as the missing-activity case: loadNext first,
            // then loadFailStat with the error code, a decoded separator and the message joined.
            @Override
            public void onNoAD(AdError adError) {
                replaceUrlPlaceholders("", 0, 3);
                StringDecoder.decode("");
                adError.getErrorMsg();
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onRenderSuccess() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRenderFail() {
                for (int i = 0; i < 10; i++) {
                }
            }
        };
        // When no server-to-server source id is set, the three-argument constructor is used.
        // Otherwise the id is passed through the five-argument form, with null as its fourth
        // argument.
        if (TextUtils.isEmpty(s2sAdSourceId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, s2sAdSourceId);
        }

        applyVideoOption();
        // The load is asynchronous. Its result arrives through onADReceive or onNoAD on the
        // listener above.
        interstitialAd.loadFullScreenAD();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void destroy() {
        // The parent cleanup runs first, and then the SDK ad is released if one was ever created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        for (int i = 0; i < 10; i++) {
        }
        // Interstitials are reported to the framework under REWARD_VIDEO. This matches isVideo
        // returning true and the close handler sending onRewardFinish.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always true, which marks this source as one whose eCPM can be used in price calculation,
        // in line with the value reported on receive.
        return true;
    }

    @Override
    protected void onBiddingWin() {
        if (interstitialAd != null) {
            // The winning price goes to the SDK in the unit held by winPriceCents.
            interstitialAd.sendWinNotification(winPriceCents);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onBiddingLoss(String winnerPlatform, int winPrice) {
        if (interstitialAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The SDK is told the winning price and platform, with a fixed reason value of 1.
            interstitialAd.sendLossNotification(winPrice, 1, winnerPlatform);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Object field = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object field1 = FieldHelp.getField(field, field.getClass(), StringDecoder.decode(""));
        Object field2 = FieldHelp.getField(field1, field1.getClass(), StringDecoder.decode(""));
        Object field3 = FieldHelp.getField(field2, field2.getClass(), StringDecoder.decode(""));
        JSONObject advertiserInfo = (JSONObject) FieldHelp.getField(field3, field3.getClass().getSuperclass(), StringDecoder.decode(""));

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return advertiserInfo;
    }
}
