package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressBannerAd extends BiddingAdLoader {
    protected int adHeight = 0;
    private TTNativeExpressAd expressAd;
    private TTNativeExpressAd.ExpressAdInteractionListener expressAdListener;

    public ExpressBannerAd(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams requestInfo, String ttAppId) {
        super(context, ad, positionConfig, adListener, requestInfo, ttAppId);
    }

    private AdSlot buildAdSlot2() {
        int expressWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup adContainer = params.getBannerContainer();
            int realWidth = adContainer.getWidth() - adContainer.getPaddingLeft() - adContainer.getPaddingRight();
            if (realWidth > 0) {
                expressWidth = PxUtils.px2dip(realWidth);
            }
        }

        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(expressWidth, adHeight)
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(adMarkup)) {
            slotBuilder.withBid(adMarkup);
        }
        configureAdSlot(slotBuilder);

        return slotBuilder.build();
    }

    @Override
    protected void startLoad() {
        AdSlot adSlot = buildAdSlot2();
        getAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loadFailStat(StringUtils.format("HA==", StringUtils.toText(code), message));
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }

                expressAd = ads.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new SimpleDownloadListener());
                expressAdListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {

                        if (adListener != null) {

                            adListener.onAdClicked();

                        }

                        StringDecoder.decode("");
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                        mIsClick = false;
                        mIsNotifyShowEvent = false;

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        StringDecoder.decode("");

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        loadNext();

                        StringDecoder.decode("");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                        StringDecoder.decode("");
                    }
                };
                expressAd.setExpressInteractionListener(expressAdListener);
                expressAd.render();
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {

            expressAd.setDownloadListener(new SimpleDownloadListener());
            expressAd.setExpressInteractionListener(expressAdListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

                @Override
                public void onSelected(int position, String value, boolean enforce) {

                    // 用户选择不喜欢原因后，移除广告展示
                    if (expressAd != null) {
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    // 关闭了
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field innerField = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        innerField.setAccessible(true);
        Object innerValue = innerField.get(expressAd);
        Method jsonGetter = innerValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) jsonGetter.invoke(innerValue);
    }

    @Override
    protected String getBiddingToken2() {
        AdSlot adSlot = buildAdSlot2();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 1);
        return biddingToken;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
