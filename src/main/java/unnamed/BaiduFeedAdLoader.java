/*
 * Loads one Baidu feed ad through BaiduNativeManager and feeds the result into the shared
 * ad-loader flow. loadAfterInit sends the request. On an SDK error, a no-fill or an empty list it
 * records a failure statistic and calls loadNext so the next source can be tried. On success it
 * keeps the first NativeResponse, records its eCPM when bidding, wraps it in BaiduNativeAd and
 * notifies the listener. doShow, biddingECPMLoss and getAdObject all read that stored response, so
 * they are meant to run after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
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
 * 百度baiduFeed 信息流数据加载器
 */
public class BaiduFeedAdLoader extends StatisticsAdLoader {

    /**
     * Created once per loader for the position, and every request this loader makes goes through
     * it.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad assigns the first response; doShow and biddingECPMLoss check
     * it for null before using it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, logTag);

        // positionId is inherited, so the manager can only be built after the super constructor
        // has run.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // The shared builder from the superclass supplies the request parameters.
        RequestParameters parameters = buildRequestParameters().build();

        baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int code, String message) {
                // Joins the SDK error code and message into one text for the failure statistic.
                String adLoadErrorCodeMsg = ErrorFormatter.format("HA==", ErrorFormatter.valueOf(code), message);
                StringDecoder.decode("");
                loadFailStat(adLoadErrorCodeMsg);

                // Hands the request on to the next ad source so that a failure does not stall this
                // ad position.
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                // A no-fill is handled exactly like an SDK failure: record it, then move on.
                String adLoadErrorCodeMsg = ErrorFormatter.format("HA==", ErrorFormatter.valueOf(code), message);
                StringDecoder.decode("");
                loadFailStat(adLoadErrorCodeMsg);

                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A callback with a null or empty list counts as a failed load, so it ends the
                // same way as onNoAd.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                // Only the first response is used; any further items in the list are ignored.
                nativeResponse = list.get(0);

                if (isBidding()) {
                    // 记录ECPM
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);

                }

                // The ad data is set before onAdLoaded fires, so listeners that react to the load
                // can already read it.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onLpClosed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The wrapper forwards events to the original adListener and adds a bidding report
            // when the ad is shown.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {

                @Override
                public void onAdShowed() {
                    // Calls super first, so the original listener gets the show event before the
                    // win is reported to Baidu.
                    super.onAdShowed();

                    // 计算竞价胜利
                    if (isBidding() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduFeedAdLoader.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        // Tells Baidu it won the bid, passing the response's own eCPM level as the
                        // price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    for (int i = 0; i < 10; i++) {}
                }
            });
        }

        // 渲染视图数据
        renderNativeView();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning true marks this source as able to supply an eCPM for bidding.
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        // Runs the shared loss handling first, then sends the Baidu-specific loss report.
        super.biddingECPMLoss(winAdLoader);

        if (nativeResponse != null) {
            // The winning price text comes from getEcpmStatus, and the extra statistics are built
            // from the winning loader.
            String winEcpm = getEcpmStatus();
            HashMap<String, Object> args = buildStatisticsMap(winAdLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            args.toString();
            nativeResponse.biddingFail(winEcpm, args);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads an inner field of the stored response by reflection; any reflection failure
        // reaches the caller through the declared Throwable.
        Object adObject = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(""))
                .get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Marks this loader's ads as the feed type.
        return AdSourceType.FEED;
    }
}
