/*
 * Wraps the Baidu express interstitial SDK as a statistics-reporting ad loader. loadAfterInit
 * creates the ad for the position, registers a listener and starts the load. The listener's
 * callbacks report shows, clicks and closes to adListener, and on failure they record the error
 * and call loadNext. doShow displays the ad only once the SDK says it is ready. When this source
 * loses a bid, biddingECPMLoss reports the loss to the SDK. The one ad instance is the state
 * shared by loading, showing, bidding and the reflective getAdObject.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduInterstitialAd extends StatisticsAdLoader {

    /**
     * Null until loadAfterInit runs, so the bidding-loss and show paths check it first.
     */
    private ExpressInterstitialAd interstitialAd;

    public BaiduInterstitialAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String tag) {
        super(ctx, adSource, positionConfigItem, adListener, workerParams, tag);
    }

    @Override
    protected void biddingECPMLoss(AdLoader bidder) {
        super.biddingECPMLoss(bidder);
        // Skipped when no load was ever started, since there is no SDK ad to tell about the loss.
        if (interstitialAd != null) {

            final String requestId = getEcpmStatus();
            final HashMap<String, Object> lossParams = buildStatisticsMap(bidder);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            lossParams.toString();
            // The status from getEcpmStatus and the loss map built for the winning bidder go to
            // the SDK together.
            interstitialAd.biddingFail(requestId, lossParams);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // isReady keeps show from being called before the SDK holds a loaded ad; otherwise a show
        // failure with code -100 is reported instead.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Uses the application context and the positionId held by the base loader.
        interstitialAd = new ExpressInterstitialAd(application, positionId);
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                StringDecoder.decode("");
            }

            @Override
            public void onADExposed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExposureFailed() {
                notifyShowFailed(-100, StringDecoder.decode(""));
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onAdCacheFailed() {
                StringDecoder.decode("");
            }

            // Records the error, then hands over to loadNext; onNoAd below does the same.
            @Override
            public void onAdFailed(int error, String msg) {
                StringDecoder.decode("");
                loadFailStat(error, msg);
                loadNext();
            }

            @Override
            public void onAdClose() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // In bidding mode the SDK's eCPM level is parsed and stored as this source's price
                // before onAdLoaded fires, so the price is already set when load success is
                // announced.
                if (isBidding()) {
                    double eCPMLevel = parseEcpm(interstitialAd.getECPMLevel());
                    setCurADSourceEcpmPrice(eCPMLevel);
                }
                if (adListener != null) {
                    StringDecoder.decode("");
                    adListener.onAdLoaded();
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override
            public void onNoAd(int error, String msg) {
                StringDecoder.decode("");
                loadFailStat(error, msg);
                loadNext();
            }
        });
        // Parameters are set after the listener and before load, so the request carries them.
        interstitialAd.setRequestParameters(buildRequestParameters().build());
        interstitialAd.load();
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a private field of the SDK ad and then a field of that object; throws if either
        // field is missing or if no ad was created.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(interstitialAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
    }
}
