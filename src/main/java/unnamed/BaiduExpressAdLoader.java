/*
 * Loads one Baidu express feed ad for the mediation layer and reports each outcome through the
 * inherited statistics loader. loadAfterInit requests ads from the BaiduNativeManager built in the
 * constructor. onNativeLoad keeps the first response in expressResponse, records its eCPM when
 * bidding, attaches an interaction listener and calls render(). A successful render tells the ad
 * listener the ad is loaded, after which doShow can add the rendered view to the banner container.
 * A failure at request or render time records a failure statistic and calls loadNext.
 * expressResponse is shared by the callbacks, doShow, biddingECPMLoss and getAdObject, and is null
 * until a non-empty load arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAdLoader extends StatisticsAdLoader {
    /**
     * Null until onNativeLoad receives a non-empty list; later successful loads replace it with
     * their own first response.
     */
    private ExpressResponse expressResponse;
    private final BaiduNativeManager nativeManager;

    public BaiduExpressAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        // The manager is bound to this loader's positionId once, at construction, so every request
        // from this loader targets the same ad position.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (this.expressResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> buildStatisticsMap = buildStatisticsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            buildStatisticsMap.toString();
            this.expressResponse.biddingFail(ecpmStatus, buildStatisticsMap);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        for (int i = 0; i < 10; i++) {
        }
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters parameters = buildRequestParameters().build();
        this.nativeManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int i, String str) {
                String message = ErrorFormatter.format("HA==", ErrorFormatter.codeOf(i), str);
                StringDecoder.decode("");
                BaiduExpressAdLoader.this.loadFailStat(message);
                BaiduExpressAdLoader.this.loadNext();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                String message = ErrorFormatter.format("HA==", ErrorFormatter.codeOf(i), str);
                StringDecoder.decode("");
                BaiduExpressAdLoader.this.loadFailStat(message);
                BaiduExpressAdLoader.this.loadNext();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                StringDecoder.decode("");
                // An empty list takes the else branch as a failure, so get(0) is never called on
                // it.
                if (list.size() != 0) {
                    // Only the first response is kept; any further entries in the list are
                    // ignored.
                    BaiduExpressAdLoader.this.expressResponse = list.get(0);
                    // The parsed eCPM level becomes the current source price only in bidding mode;
                    // otherwise this callback leaves the price unchanged.
                    if (BaiduExpressAdLoader.this.isBidding()) {
                        BaiduExpressAdLoader.this.setCurADSourceEcpmPrice(BaiduExpressAdLoader.this.parseEcpm(BaiduExpressAdLoader.this.expressResponse.getECPMLevel()));
                    }
                    // The listener is attached before render() below so the render success or
                    // failure callbacks have a receiver when they fire.
                    BaiduExpressAdLoader.this.expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdClick() {
                            StringDecoder.decode("");
                            if (BaiduExpressAdLoader.this.adListener != null) {
                                BaiduExpressAdLoader.this.adListener.onAdClicked();
                            }
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdExposed() {
                            StringDecoder.decode("");
                            if (BaiduExpressAdLoader.this.adListener != null) {
                                BaiduExpressAdLoader.this.adListener.onAdShowed();
                            }
                            if (BaiduExpressAdLoader.this.expressResponse != null) {
                                StringDecoder.decode("");
                                BaiduExpressAdLoader.this.getSource().getSourceType();
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                BaiduExpressAdLoader.this.expressResponse.getECPMLevel();
                                BaiduExpressAdLoader.this.expressResponse.biddingSuccess(BaiduExpressAdLoader.this.expressResponse.getECPMLevel());
                            }
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdRenderFail(View view, String str, int i) {
                            String message = ErrorFormatter.format("HA==", ErrorFormatter.codeOf(i), str);
                            StringDecoder.decode("");
                            BaiduExpressAdLoader.this.loadFailStat(message);
                            BaiduExpressAdLoader.this.loadNext();
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdRenderSuccess(View view, float f, float f2) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            if (BaiduExpressAdLoader.this.adListener != null) {
                                BaiduExpressAdLoader.this.adListener.onAdLoaded();
                            }
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            StringDecoder.decode("");
                            if (Build.BRAND.equals("noah")) {
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                        }
                    });
                    // Rendering starts here; its result comes back through onAdRenderSuccess or
                    // onAdRenderFail above.
                    BaiduExpressAdLoader.this.expressResponse.render();
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    // This failure has no SDK error code to format, so only a decoded message is
                    // recorded before loadNext.
                    BaiduExpressAdLoader.this.loadFailStat(StringDecoder.decode(""));
                    BaiduExpressAdLoader.this.loadNext();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup.LayoutParams layoutParams;
        if (this.expressResponse == null || !this.expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(""));
        } else {
            View expressAdView = this.expressResponse.getExpressAdView();
            if (this.params.getBannerContainer() == null || expressAdView == null) {
                notifyShowFailed(-100, StringDecoder.decode(""));
            } else {
                // Style type 41 gets three quarters of the screen width, for example a 1080 px
                // screen gives 1080 * 3 / 4 = 810 px. Every other style uses MATCH_PARENT (-1).
                // The height is WRAP_CONTENT (-2) in both cases.
                if (this.expressResponse.getStyleType() == 41) {
                    layoutParams = new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() * 3) / 4, -2);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(-1, -2);
                }
                this.expressResponse.bindInteractionActivity(activity);
                this.params.getBannerContainer().addView(expressAdView, layoutParams);
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a field of the loaded response by reflection, with the field name supplied by
        // StringDecoder. A failed lookup surfaces through the declared Throwable to the caller.
        Object obj = ReflectUtils.reflect(this.expressResponse).field(StringDecoder.decode("")).get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return obj;
    }
}
