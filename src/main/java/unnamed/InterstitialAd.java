/*
 * Loads and shows a full-screen interstitial through the GDT UnifiedInterstitialAD SDK for the
 * bidding loader it extends. startLoad builds one listener that turns SDK callbacks into calls on
 * the shared adListener and the base class's reporting helpers. It then creates the ad for the
 * current activity and positionId and starts a full-screen load. On receipt the listener records
 * eCPM, sets loadSucceed and attaches a media listener; on no fill it moves to the next source
 * through loadNext. doShow, destroy and both bidding callbacks act on the same interstitialAd
 * field and guard against it still being null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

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
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * @description 插屏
 */
public class InterstitialAd extends GdtBiddingLoader {

    /**
     * Created anew by each startLoad that gets past the activity check; it stays null if activity
     * was missing, which the null checks further down allow for.
     */
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s2sAdSourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s2sAdSourceId);
    }

    @Override
    protected void startLoad() {
        // The SDK constructor needs an Activity, so without one this source is reported as failed
        // and control passes to the next source before any SDK object exists.
        if (activity == null) {
            String log = StringDecoder.decode("") ;
            loadNext();
            loadFailStat(log);
            // In debug mode a toast also shows sceneAdId and the failure text.
            if (SdkBootstrap.getSceneParams().isDebug()) {
                Toast.makeText(context, StringUtils.concat(new StringBuilder().append(StringDecoder.decode("")), sceneAdId, " ", log), Toast.LENGTH_SHORT).show();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // One listener serves the whole load; its callbacks read interstitialAd, which is assigned
        // below before loadFullScreenAD starts loading, so the field is set by the time the SDK
        // calls back.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // Hands the SDK's eCPM and eCPM level to the base class before onAdLoaded, so the
                // price is already recorded when the load is announced.
                reportEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                // The SDK's extra info supplies the request id used for this placement.
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // loadSucceed is set before adListener.onAdLoaded, so a listener that checks it or
                // shows the ad in response sees a finished load.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive, tying video
                // callbacks to the loaded ad; of its callbacks only onVideoComplete reaches
                // adListener, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringDecoder.decode("");
                        // Message and code are joined into a string only when adError is non-null.
                        if (adError != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(StringDecoder.decode("")).append(adError.getErrorMsg()).append(StringDecoder.decode("")).append(adError.getErrorCode());
                        }
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onVideoReady(long l) {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                // Exposure, not doShow, is where onAdShowed fires, so the show event follows the
                // SDK's own report that the ad became visible.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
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
            public void onADLeftApplication() {
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Closing sends onRewardFinish and then onAdClosed to the same listener, in
                    // that order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                replaceUrlPlaceholders("", 0, 3);

                StringDecoder.decode("");
                adError.getErrorMsg();
                // No fill is handled like the missing-activity case: move to the next source, then
                // record the failure as the error code followed by the message; this path needs
                // the SDK to pass a non-null adError.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRenderSuccess() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderFail() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        // With an empty or null s2sAdSourceId the three-argument constructor is used; otherwise
        // the five-argument form passes it along, with null as the fourth argument.
        if (TextUtils.isEmpty(s2sAdSourceId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, s2sAdSourceId);
        }
        // Loading is asynchronous; the outcome arrives later through onADReceive or onNoAD on the
        // listener above.
        interstitialAd.loadFullScreenAD();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad is released if startLoad ever created
        // one.
        super.destroy();
        if (null != interstitialAd) {
            interstitialAd.destroy();
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void doShow(Activity activity) {
        if (null != interstitialAd) {
            // Shows on the activity passed in, which may differ from the one used to load; nothing
            // is shown if the ad was never created.
            interstitialAd.showFullScreenAD(activity);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        {
            // Walks a chain of five fields by reflection, starting from a field declared two
            // classes above the ad's runtime class, and returns the last one cast to JSONObject.
            // Field names come from StringDecoder; a null interstitialAd, a missing field, a null
            // link or a wrong type throws, and the throws Throwable clause passes that to the
            // caller.
            Object obj1 = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
            Object obj2 = FieldHelp.getField(obj1, obj1.getClass(), StringDecoder.decode(""));
            Object obj3 = FieldHelp.getField(obj2, obj2.getClass(), StringDecoder.decode(""));
            Object obj4 = FieldHelp.getField(obj3, obj3.getClass(), StringDecoder.decode(""));
            JSONObject info = (JSONObject) FieldHelp.getField(obj4, obj4.getClass().getSuperclass(), StringDecoder.decode(""));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return info;
        }
    }

    @Override
    protected void onBiddingWin() {
        if (null != interstitialAd) {
            // winPriceCents comes from the base class and is reported to the SDK when this source
            // wins the bid.
            interstitialAd.sendWinNotification(winPriceCents);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onBiddingLoss(String adnId, int price) {
        if (null != interstitialAd) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // Reports the given price and adnId to the SDK, with a fixed second argument of 1.
            interstitialAd.sendLossNotification(price, 1, adnId);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }
}
