/*
 * Loads and reports one Baidu self-rendered feed ad for an ad position. loadAfterInit asks the
 * Baidu manager for feed ads, keeps the first response and wraps it as a video or a plain native
 * ad in nativeAdData. It records a failure and moves on to the next source through loadNext when
 * the request fails or returns nothing. doShow then hooks the impression so that, in bidding mode,
 * Baidu is told the bid won, while biddingECPMLoss tells Baidu when it lost.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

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

public class BaiduFeedAd extends StatisticsAdLoader {

    /**
     * First response from the most recent successful load; it stays null until onNativeLoad gets a
     * non-empty list. Showing, loss reporting and getAdObject all read it.
     */
    private NativeResponse nativeResponse;

    /**
     * Created once in the constructor for the inherited positionId, and reused by every
     * loadAfterInit call.
     */
    private BaiduNativeManager nativeManager;

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionName);
        //初始化百度的广告位
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void doShow(Activity activity) {
        // nativeAdData is only assigned in onNativeLoad, so a show before a successful load skips
        // the impression hook but still sets the style and renders.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A win is reported to Baidu only at impression, and only in bidding mode with
                    // a loaded response, using the same eCPM level the response gave.
                    if (isBidding() && nativeResponse != null) {
                        StringDecoder.decode("");
                        getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    if (Build.VERSION.SDK_INT > System.currentTimeMillis()){
                        System.out.println("i am a java");
                    }
                }
            });
        }
        //百度自渲染广告位类型
        this.adStyle = 2;
        // The self-render style 2 is assigned before rendering starts.
        renderNativeView();
        for (int i = 0; i < 10; i++){

        }
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildRequestParameters().build();
        // Results arrive through this listener. Each failure path records the error with
        // loadFailStat before calling loadNext, so the statistic is logged before the next source
        // is tried.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errorCode, String message) {
                // The message is built from a fixed prefix, the numeric error code and the SDK
                // message, in that order.
                String errorMsg = StringConcat.concat("HA==", StringConcat.valueOf(errorCode), message);
                StringDecoder.decode("");
                loadFailStat(errorMsg);
                loadNext();
                for (int i = 0; i < 10; i++){

                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                StringDecoder.decode("");
                // A null or empty list counts as a failed load, so the waterfall still continues
                // through loadNext.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();

                    if (Build.VERSION.SDK_INT > System.currentTimeMillis()){
                        System.out.println("i am a java");
                    }

                    return;
                }
                // Only the first response is used, and any others are ignored.
                nativeResponse = nativeResponses.get(0);
                if (isBidding()) {
                    // Baidu's eCPM level is parsed and stored as this source's price before
                    // onAdLoaded fires, so the price is already set when the listener hears of the
                    // load.
                    double ecpmLevel = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }

                // Style type 37 gets the video wrapper, and its video material is preloaded
                // through the XAdNativeResponse cast. Every other style gets BaiduNativeAd2.
                int adCreativeType = nativeResponse.getStyleType();
                if (adCreativeType == 37) {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }

                // adListener may be null, and the load still completes without a callback.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                // A no-fill is handled exactly like onNativeFail.
                String errorMsg = StringConcat.concat("HA==", StringConcat.valueOf(code), message);
                StringDecoder.decode("");
                loadFailStat(errorMsg);
                loadNext();

                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            // The video download and landing-page callbacks change no loader state.
            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++){

                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++){

                }
            }
        });

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Always reports this loader as a feed source.
        AdSourceType adSourceType = AdSourceType.FEED;

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return adSourceType;
    }

    /**
     * 通过反射读取百度广告对象的字段
     */
    @Override
    protected Object getAdObject() throws Throwable {
        // Reads one field of the Baidu response object by reflection. Any reflection failure
        // propagates to the caller through the declared Throwable.
        Object sourceTag = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }

        return sourceTag;
    }

    /**
     * 百度 竞败 竞败原因
     *
     * @param loserBean
     */
    @Override
    protected void biddingECPMLoss(AdLoader loserBean) {
        // The base loss handling runs first, and Baidu is told of the loss only if a response was
        // loaded.
        super.biddingECPMLoss(loserBean);
        if (nativeResponse != null) {
            // The value from getEcpmStatus is passed to Baidu as the price, together with the
            // statistics map built for the winning loser bean.
            String ecpmPrice = getEcpmStatus();
            HashMap<String, Object> lossReasonMap = buildStatisticsMap(loserBean);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            lossReasonMap.toString();
            nativeResponse.biddingFail(ecpmPrice, lossReasonMap);
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

    }

}
