/*
 * Loads and shows splash ads through KsAdSDK. startLoad hands SplashAdRunnable to runIfSdkReady.
 * doShow asks the loaded ad for its view, with a SplashAdForwarder bound to this loader, and adds
 * that view to the banner container taken from params. getAdvertisersInformation reads the ad's
 * first AdInfo through reflection. splashAd has package access and is read only by doShow and
 * getAdvertisersInformation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KuaishouSplashLoader extends KuaishouBiddingLoader {

    /**
     * Null until a load succeeds. In that state doShow does nothing and getAdvertisersInformation
     * throws, which its throws clause allows.
     */
    KsSplashScreenAd splashAd;

    public KuaishouSplashLoader(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                            AdWorkerParams params, String unitId) {
        super(ctx, source, item, listener, params, unitId);
    }


    @Override
    protected void startLoad() {
        runIfSdkReady(new SplashAdRunnable(this));
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 加载有了结果（KsSplashAdListener），停掉加载超时计时
     */
    void cancelLoadTimeout() {
        resetLoadAdTimeOutHandler();
    }

    @Override
    protected void doShow(Activity ac) {
        // Showing needs three things: a loaded ad, params, and a banner container inside params.
        // Without any one of them nothing is added and no listener call is made here.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            View view = splashAd.getView(ac, new SplashAdForwarder(this));
            // A null view leaves the container unchanged.
            if (view != null) {
                container.addView(view);
            }
            if (0x4000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        String fieldName = StringDecoder.decode("");
        // getDeclaredField searches only the ad's own runtime class, not its superclasses. If the
        // field is declared elsewhere, NoSuchFieldException goes to the caller.
        Field field = splashAd.getClass().getDeclaredField(fieldName);
        // Turns off access checks so that a non-public field can be read.
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        AdInfo adInfo = null;
        // An empty adInfoList gives a null result rather than an exception; otherwise only the
        // first AdInfo is returned.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = (AdInfo) adTemplate.adInfoList.get(0);
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }
}
