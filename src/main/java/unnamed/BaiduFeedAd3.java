/*
 * Loads one Baidu feed ad for a position, wraps it in a native ad object that the base loader
 * renders, and reports bidding wins and losses back to Baidu. The constructor creates the native
 * manager. loadAfterInit requests ads sized to the banner container and keeps the first response
 * in nativeResponse, which doShow, biddingECPMLoss and getAdObject read later. An empty list, a
 * failure or a no-fill records a failure statistic and calls loadNext, so the next source can try.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd3 extends StatisticsAdLoader {

    /**
     * Created in the constructor from the inherited positionId and used by loadAfterInit for the
     * request.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the last successful load and stays null until then, which is why
     * doShow and biddingECPMLoss check it before reporting.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd3(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String logTag) {
        super(context, source, positionConfigItem, adListener, params, logTag);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {

        RequestParameters.Builder requestBuilder = buildRequestParameters();

        // Width stays 0 when params or its banner container is missing, or when the container has
        // not been laid out yet. A view's getWidth is 0 before layout, so only a positive width is
        // put on the request.
        int width = 0;
        AdWorkerParams adWorkerParams = params;
        if (adWorkerParams != null) {
            ViewGroup bannerView = adWorkerParams.getBannerContainer();
            if (bannerView != null) {
                width = bannerView.getWidth();
            }
        }
        if (width > 0) {
            requestBuilder.setWidth(width);
        }

        RequestParameters requestParameters = requestBuilder.build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled like a no-fill: the failure is recorded and the
                // next source is tried, so the load is not left pending.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                nativeResponse = list.get(0);

                // In bidding mode the response's eCPM level is turned into a price by parseEcpm
                // and stored as this source's current price.
                if (isBidding()) {
                    double ecpm= parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Style type 37 gets the video wrapper, and its material is preloaded through a
                // cast to XAdNativeResponse, so for this style the response must be that class.
                // Every other style gets BaiduNativeAd2.
                if (nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                    //预加载视频素材
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                // Both failure callbacks format the reason code and the message into one string,
                // then take the same record-and-loadNext path.
                String msg = ErrorFormatter.formatPlaceholders("HA==",
                        ErrorFormatter.intToString(reason),
                        message
                );
                StringDecoder.decode("");

                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNoAd(int reason, String message) {
                String msg = ErrorFormatter.formatPlaceholders("HA==",
                        ErrorFormatter.intToString(reason),
                        message
                );

                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerWrapper(adListener,null) {
                @Override
                public void onAdShowed() {
                    // super runs first, so the wrapped listener gets the show event before Baidu
                    // is told about the win at the response's own eCPM level. This only happens in
                    // bidding mode and when a response exists.
                    super.onAdShowed();

                    if (isBidding() && nativeResponse != null) {
                        StringDecoder.decode("");
                        getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Rendering happens even when nativeAdData is null; only the listener wrapping depends on
        // it.
        renderNativeView();
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> stringObjectHashMap = buildStatisticsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            stringObjectHashMap.toString();
            nativeResponse.biddingFail(ecpmStatus,stringObjectHashMap);
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a named field of the response by reflection, and any reflection failure is thrown
        // to the caller.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        return adObject;
    }
}
