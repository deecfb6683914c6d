/*
 * Adapts Kuaishou splash-screen events to the listener held by a KuaishouSplashLoader. Clicks,
 * show start, show errors, show end and skips are forwarded to that listener; show end and skip
 * both map to onAdClosed. Each forward checks the listener for null first, because the loader may
 * have none set. The download-tip dialog callbacks forward nothing.
 */
package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

class SplashAdForwarder implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * The loader's adListener field is read anew at every event, so a listener set or replaced
     * after construction still receives later events.
     */
    final KuaishouSplashLoader adWrapper;

    SplashAdForwarder(KuaishouSplashLoader adWrapper) {
        this.adWrapper = adWrapper;
    }

    @Override
    public void onAdClicked() {
        StringDecoder.decode("");
        if (this.adWrapper.adListener != null) {
            this.adWrapper.adListener.onAdClicked();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onAdShowEnd() {
        StringDecoder.decode("");
        if (this.adWrapper.adListener != null) {
            this.adWrapper.adListener.onAdClosed();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The error code and message are not passed on; the listener learns only that showing failed.
     */
    @Override
    public void onAdShowError(int code, String message) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (this.adWrapper.adListener != null) {
            this.adWrapper.adListener.onAdShowFailed();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onAdShowStart() {
        StringDecoder.decode("");
        if (this.adWrapper.adListener != null) {
            this.adWrapper.adListener.onAdShowed();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onDownloadTipsDialogCancel() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A skip is reported exactly like a normal end, so through onAdClosed alone the listener
     * cannot tell the two apart.
     */
    @Override
    public void onSkippedAd() {
        StringDecoder.decode("");
        if (this.adWrapper.adListener != null) {
            this.adWrapper.adListener.onAdClosed();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
