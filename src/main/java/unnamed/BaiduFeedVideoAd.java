/*
 * Loads one Baidu feed ad sized to the screen width at 16:9 and wraps it as a BaiduVideoNativeAd
 * for rendering. loadAfterInit stores the first NativeResponse in a field, and the bidding hooks
 * read it later. When bidding, its ECPM level becomes the current price, a show reports
 * biddingSuccess, and a lost auction reports biddingFail with the loss reason. doShow needs a
 * banner container; without one it records a failure and calls loadNext instead of rendering.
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
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度联盟 信息流获取
 */
public class BaiduFeedVideoAd extends StatisticsAdLoader {

    /**
     * Built once per loader from this loader's positionId; every feed request goes through it.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Null until onNativeLoad receives a non-empty list. Both bidding reports are skipped while it
     * is null.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedVideoAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, params, requestId);
        nativeManager = new BaiduNativeManager(ctx, positionId, true);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        if (nativeResponse != null) {
            String lossReason = getEcpmStatus();
            HashMap<String, Object> ext = buildStatisticsMap(loader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            ext.toString();
            nativeResponse.biddingFail(lossReason, ext);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Rendering needs both worker params and a banner container; if either is missing, the
        // request takes the failure path instead.
        if (params != null && params.getBannerContainer() != null) {

            if (nativeAdData != null) {
                // The wrapper passes show events on to adListener and adds a bidding report on
                // top. It is attached before renderNativeView, so the listener is in place when
                // rendering starts.
                nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();

                        // Only bidding requests report success, and they pass the response's own
                        // ECPM level back as the winning price.
                        if (isBidding() && nativeResponse != null) {
                            //通知框架展示成功
                            StringDecoder.decode("");
                            BaiduFeedVideoAd.this.getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            nativeResponse.getECPMLevel();

                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
            }

            renderNativeView();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        } else {
            // Unlike the SDK failure callbacks, this failure is recorded without an error code.
            loadFailStat(StringDecoder.decode(""));
            loadNext();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }


    @Override
    protected boolean isVideo() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FEED;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return type;
    }

    @Override
    protected void loadAfterInit() {
        int layoutWidth = ScreenUtils.getAppScreenWidth();
        // Height follows a 16:9 ratio. A 1080 px width gives 1080 / 1.7777778 = 607.49…, which the
        // cast truncates to 607.
        int layoutHeight = (int) (layoutWidth / 1.7777778F);
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(layoutWidth)
                .setHeight(layoutHeight)
                .build();
        // Every load outcome arrives through this listener. Each failure callback ends in
        // loadFailStat followed by loadNext; a success ends in onAdLoaded.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");

                // A null or empty list is treated like onNoAd, but its message carries no SDK
                // code.
                if (list == null || list.size() == 0) {
                    String msg = StringDecoder.decode("");
                    loadFailStat(msg);
                    loadNext();
                    for (int i = 0; i < 10; i++) {}
                } else {
                    // Only the first response is used, even if several come back.
                    nativeResponse = list.get(0);
                    if (isBidding()) {
                        // parseEcpm turns the response's ECPM level into the price recorded for
                        // this source; this happens only for bidding requests.
                        double curEcpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(curEcpm);
                    }
                    // The wrapper is built before onAdLoaded fires, so listeners already find
                    // nativeAdData set.
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);

                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();

                    // Video material preload is on the XAdNativeResponse subtype, hence the cast.
                    // Fetching starts right after the load, before any show.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                // The SDK code and message are merged through ErrorFormatter, so the failure stat
                // keeps the numeric code.
                msg = ErrorFormatter.format("HA==", ErrorFormatter.codeToString(code), msg);
                StringDecoder.decode("");

                loadFailStat(msg);
                loadNext();
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onNativeFail(int code, String msg) {
                // Handled exactly like onNoAd.
                msg = ErrorFormatter.format("HA==", ErrorFormatter.codeToString(code), msg);
                StringDecoder.decode("");

                loadFailStat(msg);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        Object adObject = ReflectUtils.reflect(nativeResponse).
                field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adObject;
    }
}
