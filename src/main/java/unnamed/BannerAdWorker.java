/*
 * Loads a banner ad through UnifiedBannerView and connects its callbacks to this loader's
 * IAdListener and to the bidding machinery inherited from GdtBiddingLoader. startLoad builds the
 * view and starts the request. The SDK then calls back either onADReceive, which reports the price
 * and signals the load, or onNoAD, which moves to the next source. doShow attaches the loaded view
 * to the container supplied in params and ties its removal to destroy. The same bannerView field
 * is shared by the win and loss notices and by the reflective read of the ad's raw JSON, so all of
 * these do nothing useful, or fail, before startLoad has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigConverter;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * 广点通横幅广告
 */
public class BannerAdWorker extends GdtBiddingLoader {


    /**
     * Created by startLoad and null until then. The methods that use it either check for null or
     * depend on a prior successful load.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set after the first onNoAD so a failure moves the chain on only once.
     */
    private boolean loadFailed;

    public BannerAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem adPosItem,
                        IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(ctx, source, adPosItem, listener, params, sceneAdId);

    }

    @Override
    protected void startLoad() {
        // The banner view is built with an activity, so without one the load is failed at once:
        // the next source is tried, the failure statistic is recorded, and in debug builds a toast
        // shows the scene id and the reason.
        if (activity == null) {
            String errorInfo = StringDecoder.decode("");
            loadNext();
            loadFailStat(errorInfo);
            if(SdkBootstrap.getSceneParams().isDebug()){
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorInfo, Toast.LENGTH_SHORT).show();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return;
        }

        UnifiedBannerADListener adListener = new UnifiedBannerADListener() {

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                if (BannerAdWorker.this.adListener != null) {
                    BannerAdWorker.this.adListener.onAdShowed();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADReceive() {
                // The price and its level are reported and the request id is applied before
                // onAdLoaded, so whoever reacts to the load already sees this ad's bid data.
                int ecpm = bannerView.getECPM();
                String ecpmLevel = bannerView.getECPMLevel();
                reportEcpmPrice(ecpm, ecpmLevel);

                applyPlacementRequestId(bannerView.getExtraInfo());
                if (BannerAdWorker.this.adListener != null) {
                    BannerAdWorker.this.adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADClosed() {
                if (BannerAdWorker.this.adListener != null) {
                    BannerAdWorker.this.adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                StringDecoder.decode("");
                int eCode = adError.getErrorCode();
                // The SDK may report more than one no-ad error for a request. The guard makes sure
                // loadNext and the failure statistic run only for the first, which keeps the
                // source chain from being advanced twice.
                if(!loadFailed) {
                    replaceUrlPlaceholders("", 0, 3);
                    loadNext();
                    loadFailStat(eCode + StringDecoder.decode("") + adError.getErrorMsg());
                    loadFailed = true;
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADLeftApplication() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            /**
             * 广告被点击时调用
             */
            @Override
            public void onADClicked() {
                if (BannerAdWorker.this.adListener != null) {
                    BannerAdWorker.this.adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };


        // With no server-to-server source id the plain constructor is used; otherwise that id is
        // passed to the SDK, along with a null argument.
        if (TextUtils.isEmpty(s2sAdSourceId)) {
            bannerView = new UnifiedBannerView(activity, positionId, adListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, adListener, null, s2sAdSourceId);
        }
        // A refresh value of 0 is set before loadAD so it applies to this request. Callbacks
        // arrive on the listener built above.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs the base cleanup first and then releases the SDK view if one was created, so calling it
     * before startLoad is harmless.
     */
    @Override
    public void destroy() {
        super.destroy();
        StringDecoder.decode("");

        if (bannerView != null) {
            bannerView.destroy();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The view is attached only when a container exists and the view has no parent yet. Adding
        // a view that already has a parent throws in Android, so calling doShow again does
        // nothing.
        if (bannerView != null && params != null && params.getBannerContainer() != null && bannerView.getParent() == null) {
            params.getBannerContainer().addView(bannerView);

            // Links the container, the view and destroy, so the SDK view is released through this
            // loader's destroy.
            AdConfigConverter.bindUnregisterListener(params.getBannerContainer(), bannerView, this::destroy);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Always true, because onADReceive reports the price through reportEcpmPrice for every loaded
     * ad.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    /**
     * 通过反射获取广点通广告数据
     *
     * @return {@link JSONObject}
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject adJson = getAdDataJson();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adJson;
    }

    // Walks the SDK's private fields down from the banner view to its raw ad JSON
    protected JSONObject getAdDataJson() throws Throwable {
        Object innerBanner = FieldHelp.getField(bannerView, bannerView.getClass(), StringDecoder.decode(""));

        Object bannerBridge = FieldHelp.getField(innerBanner, innerBanner.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(""));

        Object bridgeImpl = FieldHelp.getField(bannerBridge, bannerBridge.getClass(), StringDecoder.decode(""));

        Object controller = FieldHelp.getField(bridgeImpl, bridgeImpl.getClass(), StringDecoder.decode(""));

        Object innerController = FieldHelp.getField(controller, controller.getClass().getSuperclass(),
                StringDecoder.decode(""));

        Object adView = FieldHelp.getField(innerController, innerController.getClass(), StringDecoder.decode(""));

        Object viewData = FieldHelp.getField(adView, adView.getClass(), StringDecoder.decode(""));

        Object adTask = FieldHelp.getField(viewData, viewData.getClass(), StringDecoder.decode(""));

        Object adSuite = FieldHelp.getField(adTask, adTask.getClass().getSuperclass(), StringDecoder.decode(""));

        JSONObject adJson = (JSONObject) FieldHelp.getField(adSuite, adSuite.getClass().getSuperclass(),
                StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adJson;
    }

    @Override
    protected void onBiddingLoss(String escPrice, int lossReason) {
        if (bannerView != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Sends the loss reason, the fixed value 1 and the price passed in. Without a loaded
            // view nothing is sent.
            bannerView.sendLossNotification(lossReason, 1, escPrice);

        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onBiddingWin() {
        if (bannerView != null) {
            // Sends the inherited winPriceCents, so that field must be set before the win is
            // signalled.
            bannerView.sendWinNotification(winPriceCents);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
