/*
 * Requests a single native ad through the TT ad SDK, wraps the first result in TTNativeAdData and
 * renders it on show. buildAdSlot3 is the only place the slot is described, and both the load and
 * the bidding token use it, so they carry the same code id, size, type and count. A non-empty
 * adMarkup turns the load into a bid load. Errors and empty results both go through loadNext and
 * loadFailStat, and destroy releases the TT ad before the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.TTNativeAdData;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class BaseSplashLoader extends BiddingAdLoader {

    /**
     * Null until a load returns at least one ad. destroy and getAdvertisersInformation read it.
     */
    private TTNativeAd ttNativeAd;

    public BaseSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem,
                            IAdListener adListener, AdWorkerParams adWorkParams, String sdkSupplierId) {
        super(context, adSource, adPosItem, adListener, adWorkParams, sdkSupplierId);
    }

    private AdSlot buildAdSlot3() {
        // Asks for exactly one native ad at a 600×257 image size, with deep links allowed.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);

        // With an empty markup the slot is a plain request; otherwise withBid attaches the bid
        // response.
        if(!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }
        // configureAdSlot gets the builder last, after this class's settings and just before
        // build.
        configureAdSlot(builder);
        AdSlot adSlot = builder.build();

        long time = 67108864;
        if (time > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSlot;
    }

    @Override
    protected void startLoad() {

        AdSlot lastAdSlot = buildAdSlot3();

        // getAdNative is called fresh here and its listener handles both outcomes; nothing is
        // stored before a callback fires.
        getAdNative().loadNativeAd(lastAdSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int errCode, String errMsg) {

                loadNext();

                long time = 67108864;
                if (time > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // The numeric error code is turned into text with ErrorFormatter.stringOf and
                // merged with the message.
                loadFailStat(ErrorFormatter.format("HA==", ErrorFormatter.stringOf(errCode), errMsg));

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                for (int code = 0; code < 10; code++) {
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {

                // A null or empty list is a failure with no SDK code, and the early return leaves
                // ttNativeAd unchanged.
                if (ads == null || ads.isEmpty()) {
                    loadNext();

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    loadFailStat(StringDecoder.decode(""));

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    long timeCinema;
                    if ((timeCinema = 67108864) > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first ad is kept, even if several are returned.
                ttNativeAd = ads.get(0);

                for (int code = 0; code < 10; code++) {
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // Request ids are taken from this ad's media extra info before the wrapper is
                // built and listeners are told it loaded.
                applyRequestIds(ttNativeAd.getMediaExtraInfo());

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                final long timeCinema = 67108864;
                if (timeCinema > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                // The wrapper gets this loader as well as the ad and listener, and it is stored
                // before onAdLoaded fires.
                nativeAdData = new TTNativeAdData(ttNativeAd, adListener, BaseSplashLoader.this);

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                if (timeCinema > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                StringDecoder.decode("");

                if (timeCinema > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                if (adListener != null) {

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    adListener.onAdLoaded();
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });

        for (int codeFive = 0; codeFive < 10; codeFive++) {
        }
    }

    @Override
    public void destroy() {
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }

        super.destroy();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // No container check is made here; rendering is left entirely to renderNativeView.
        renderNativeView();
        for (int code = 0; code < 10; code++) {
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Needs a loaded ad, because ttNativeAd is dereferenced at once. The field is looked up on
        // the superclass of the ad's runtime class, made accessible, and read from this ad.
        final String fieldName = StringDecoder.decode("");

        // 通过反射读取 SDK 内部对象中的广告主信息
        Field adInfoField = ttNativeAd.getClass().getSuperclass()
                .getDeclaredField(fieldName);
        adInfoField.setAccessible(true);
        Object adInfoObject = adInfoField.get(ttNativeAd);

        String methodName = StringDecoder.decode("");
        // Calls a no-argument method on that inner object and casts the result to JSONObject. A
        // result of another type throws ClassCastException, and every reflection error propagates
        // to the caller.
        JSONObject advertisersInformation = (JSONObject) adInfoObject.getClass().getDeclaredMethod(methodName)
                .invoke(adInfoObject);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return advertisersInformation;
    }

    @Override
    protected String getBiddingToken2() {
        // Builds a new slot with buildAdSlot3 so the token describes the same request that
        // startLoad later sends.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(),  false, 1);

        long timeCinema;
        if ((timeCinema = 67108864) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }
}
