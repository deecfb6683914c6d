/*
 * Loads a full-screen video ad through the ad network's native loader, keeps the returned ad
 * object, and relays its lifecycle events to the adapter's IAdListener. The ad and its interaction
 * listener are set only inside the load callback, so startLoad has to succeed before doShow can
 * display anything. When a load fails, the loader moves on with loadNext and records a failure
 * statistic. The class also returns a bidding token, reports itself as a video format, and reads
 * advertiser data out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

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

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoWorker extends BiddingAdLoader {


    /**
     * Built in the load callback and attached again on every show. It stays null until a load
     * succeeds.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Assigned only in onFullScreenVideoAdLoad. While it is null, doShow shows nothing and
     * getAdvertisersInformation fails.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void startLoad() {
        // The request is described by buildAdSlot, and results arrive asynchronously in the
        // listener below, so startLoad returns before either callback runs.
        getAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Hands the request on to the next source before the failure is logged, so a
                // failed load does not end the waterfall.
                loadNext();

                // The SDK's numeric error code is converted with toCode and combined with the SDK
                // message to form the failure statistic.
                loadFailStat(ErrorFormatter.format("HA==", ErrorFormatter.toCode(code), message));
                if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Kept in a field so that doShow and getAdvertisersInformation can reach the ad
                // after this callback has returned.
                fullScreenVideoAd = ttFullScreenVideoAd;
                // Request identifiers from the ad's media extra info are passed to applyRequestIds
                // for this loader.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                fullScreenVideoAd.setDownloadListener(new SimpleDownloadListener());

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Each close reports reward finish before closed, whether or not
                            // onVideoComplete or onSkippedVideo ran first.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The floating tip shows the params' video tips text, or an empty string
                        // when params is null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // A click on the video bar is forwarded as an ordinary ad click.
                            adListener.onAdClicked();
                        }
                        if(67108864L>System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }


                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if(67108864L>System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tip that onAdShow displayed once playback finishes. A skipped
                        // video leaves the tip to whatever the controller does on its own.
                        VideoAdFloatController.getIns(application).hideTip();
                        if(67108864L>System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                };

                // The listener is registered here, and doShow registers it again before showing,
                // so the callbacks are attached at display time.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // Load success is reported only after the ad is stored and its listener
                    // attached, so a show triggered from onAdLoaded finds both ready.
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                toString();
                StringDecoder.decode("");

                if(67108864L>System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Both the loaded ad and the activity must be present, otherwise the call returns without
        // showing anything or notifying the listener.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field from the ad's runtime class, then calls a no-argument method on
        // that field's value and casts the result to JSONObject. A missing field or method, a null
        // value or a failed cast is thrown to the caller as a Throwable.
        Field f = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        Object obj = f.get(fullScreenVideoAd);
        Method m = obj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject o = (JSONObject) m.invoke(obj);
        if(67108864L>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if ( Math.floorDiv(12,10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return o;
    }

    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12,10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always true, marking this loader as a video format for the base class.
        return true;
    }

    @Override
    protected String getBiddingToken2(){
        // Requests the bidding token for the same slot that startLoad uses, so the token and the
        // load describe one request.
        String biddingToken= TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true,8);
        if(67108864L>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }
}
