/*
 * Loads and shows splash ads from the splash ad SDK inside the bidding loader framework,
 * forwarding each SDK event to the shared IAdListener. startLoad builds an AdSlot, waits for the
 * render callback, keeps the rendered CSJSplashAd in splashAd, and reports load, show, click,
 * close and failure. doShow later places the ad into the banner container from params. When the
 * position config enables useIcon, doShow also wires a SplashClickEyeHelper and the
 * SplashClickEyeManager singleton. That singleton's support flag then decides, at close time,
 * whether its static data is cleared.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashLoader extends BiddingAdLoader {

    /**
     * Read once from the position config; it chooses between the custom slot in buildAdSlot4 and
     * the base buildAdSlot, and turns on the small-window wiring in doShow and showCloseTip.
     */
    private final boolean useIcon;
    /**
     * Assigned only in doShow when useIcon is set and the ad has a splash view; showCloseTip skips
     * its check while this is still null.
     */
    private SplashClickEyeManager splashManager;

    public CsjSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem appAdConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adSource, appAdConfig, adListener, adWorkerParams, posId);
        useIcon = appAdConfig.isUseIcon();
    }

    /**
     * Stays null until a render succeeds, so doShow does nothing and getAdReflectionTarget returns
     * null before then.
     */
    private CSJSplashAd splashAd;

    /**
     * With useIcon the requested size follows the container. For example, a 720x1280 container
     * asks for 720x1280, and a container not yet laid out (0x0) falls back to the app screen size.
     * A null container keeps the 1080x1920 default.
     */
    private AdSlot buildAdSlot4() {
        AdSlot adSlot;

        if (useIcon) {

            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int w = container.getWidth();
                int h = container.getHeight();
                if (w > 0 && h > 0) {
                    builder.setImageAcceptedSize(w, h);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // Bid markup, when present, is attached so the SDK serves the ad that won the bid
            // rather than a fresh request.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }

            // Applies the base class's shared slot settings after the size and bid are set.
            configureAdSlot(builder);

            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }


        return adSlot;
    }

    @Override
    protected void startLoad() {
        // 开屏广告参数配置
        AdSlot adSlot = buildAdSlot4();
        TTAdNative adNative = getAdNative();
        // The final argument is a 5000 ms load timeout. On timeout or any error the SDK reports
        // through onSplashLoadFail or onSplashRenderFail.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                StringDecoder.decode("");

                // Stored before onAdLoaded is called, so a listener that calls show straight away
                // finds the ad.
                CsjSplashLoader.this.splashAd = splashAd;
                applyRequestIds(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                //设置下载监听
                if (splashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    splashAd.setDownloadListener(new SimpleDownloadListener());
                }
                //设置SplashView的交互监听器
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        StringDecoder.decode("");
                        // Runs before the listener is told, so the debug tip reflects the manager
                        // state at the moment of closing.
                        showCloseTip();

                        // Close types 2 and 4 are reported as a finished video. Types 1 and 3 and
                        // any other value are all reported as a plain close.
                        if (i == 1) {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (i == 2 || i == 4) {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else if (i == 3) {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
                        boolean mIsPause = manager.isSupportClickEye();

                        // If the small window was never reported as supported, the manager's
                        // static data is cleared here. If it was supported, the data is kept for
                        // the small window, and onSplashClickEyeClose clears it later.
                        if (useIcon && !mIsPause) {
                            SplashClickEyeManager.getInstance()
                                    .clearStaticData();
                        }
                    }
                });
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Moves on to the next source first, then records the failure as the error code
                // and message joined by a separator.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                StringDecoder.decode("");
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                StringDecoder.decode("");
            }
        }, 5000);
    }

    @Override
    protected Object getAdReflectionTarget() {
        return splashAd;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field declared on the superclass of the ad's runtime class, then calls a
        // no-argument method on that field's value and casts the result to JSONObject. A missing
        // field or method, a null splashAd, or a non-JSON result throws, which the declared
        // Throwable passes to the caller.
        Field field = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true); // 暴力访问
        Object oAdapterSplashRitInfo = field.get(this.splashAd); // 获取字段的值

        Method method = oAdapterSplashRitInfo.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(oAdapterSplashRitInfo);
    }

    @Override
    protected String getBiddingToken2() {
        // The token is built from the same slot used for loading, so with useIcon the container
        // size at this moment affects the request.
        AdSlot adSlot = this.buildAdSlot4();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 3);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    private SplashClickEyeHelper clickEyeHelper;

    @Override
    protected void doShow(Activity activity) {
        // Needs a rendered ad, params and a container; if any is missing, show is silently
        // skipped.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());

            if (useIcon) {
                StringDecoder.decode("");
                View splashView = splashAd.getSplashView();
                if (splashAd != null && splashView != null) {
                    ViewGroup container = params.getBannerContainer();
                    clickEyeHelper = new SplashClickEyeHelper(activity, splashAd, container, splashView, params.isShouldShowTTSplashAnim());
                    splashAd.setSplashClickEyeListener(clickEyeHelper);

                    splashManager = SplashClickEyeManager.getInstance();
                    // Gives the singleton the ad, its view and the window's decor view, so the
                    // small window can be positioned over the whole window.
                    splashManager.setSplashInfo(splashAd, splashView, activity.getWindow().getDecorView());
                }
            } else {
                StringDecoder.decode("");
            }
        }
    }

    /**
     * Splash miniCard 监听器
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {

        private static final String cachedKey = StringDecoder.decode("");
        ViewGroup container;
        /**
         * Held softly so the helper does not keep a finished activity alive;
         * onSplashClickEyeReadyToShow checks that it is still there.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private View splashView;
        /**
         * Comes from params.isShouldShowTTSplashAnim and controls only whether the shrink
         * animation runs.
         */
        private boolean showAnim = false;

        public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean showAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.showAnim = showAnim;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            StringDecoder.decode("");
            // Set before any check, so the close handler keeps the static data even when the
            // animation below is skipped.
            SplashClickEyeManager.getInstance().setSupportClickEye(true);

            if (activityRef.get() != null && splashAd != null && container != null) {
                if (!showAnim) {
                    return;
                }
                // The callback gets this helper and the ad reported by the SDK, not the stored
                // splashAd.
                SplashClickEyeManager.getInstance().startClickEyeAnimation(splashView, container, new ClickEyeAnimationCallback(this, csjSplashAd));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");

            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();

            manager.isSupportClickEye();
            // When the small window itself closes, the manager's static data is released.
            manager.clearStaticData();
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
        }
    }

    private void showCloseTip() {
        SplashClickEyeManager manager;
        // Runs only in icon mode after doShow has set splashManager. In debug builds, when the
        // small window is unsupported, it shows a toast of the StringDecoder text followed by true
        // or false.
        if (useIcon && (manager = splashManager) != null) {
            boolean mIsPause = manager.isSupportClickEye();

            StringBuilder closeTipBuilder = new StringBuilder(StringDecoder.decode(""));
            closeTipBuilder.append(mIsPause);

            String closeTip = closeTipBuilder.toString();

            if (SdkBootstrap.isDebugMode()) {
                if (!mIsPause) {
                    Toast.makeText(context, closeTip, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (!useIcon) {
            StringDecoder.decode("");
        }
    }
}
