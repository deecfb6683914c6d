/*
 * Splash ad loader that draws into the banner container from params when there is one. In that
 * case, wrapperRender builds a new SplashStyle on the container, keeps it in splashStyle and
 * destroys the one before it; without a container, it falls back to the base render. destroy
 * releases the kept style after the base cleanup, so at most one style is alive per loader.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 开屏广告
 */
public class CsjNativeSplashLoader extends BaseSplashLoader {

    /**
     * The only style still alive; null before the first render with a container and after destroy.
     */
    private SplashStyle splashStyle;

    public CsjNativeSplashLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionId,
            IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionId, adListener, params, requestId);
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        // Null params counts the same as no container.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            INativeAdRender render = super.wrapperRender(nativeAdRender);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return render;
        } else {
            // The new style is built before the old one is destroyed, so a second render on the
            // same loader does not leave the first style alive.
            SplashStyle newSplashStyle = new SplashStyle(
                    application,
                    bannerContainer
            );
            if (splashStyle != null) {
                splashStyle.destroy();
            }
            splashStyle = newSplashStyle;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return splashStyle;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Always SPLASH for this loader.
        AdSourceType type = AdSourceType.SPLASH;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; then the kept style is destroyed and cleared, so a second
        // destroy does nothing more to it.
        super.destroy();

        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
