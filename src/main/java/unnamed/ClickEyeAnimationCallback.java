/*
 * After the mini window animation ends, a click on the splash view closes the mini window through
 * the helper.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;

/**
 * 开屏缩成小窗的动画结束：小窗留在容器里，点小窗关闭它（CsjSplashLoader.SplashClickEyeHelper 清理）
 */
public final class ClickEyeAnimationCallback implements SplashClickEyeManager.AnimationCallback {

    /**
     * Kept for the lifetime of the callback so that a later click can still reach the helper.
     */
    private final CsjSplashLoader.SplashClickEyeHelper helper;
    private final CSJSplashAd splashAd;

    public ClickEyeAnimationCallback(CsjSplashLoader.SplashClickEyeHelper helper, CSJSplashAd splashAd) {
        this.helper = helper;
        this.splashAd = splashAd;
    }

    @Override
    public void animationEnd() {
        // If the splash view is null, no close listener is attached.
        android.view.View miniView = splashAd.getSplashView();
        if (miniView != null) {
            miniView.setOnClickListener(v -> helper.onSplashClickEyeClose());
        }
    }
}
