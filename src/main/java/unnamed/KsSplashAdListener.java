/*
 * Receives Kuaishou splash-ad load results for a KuaishouSplashLoader and drives it. A failure
 * moves the loader on to its next source and records a failure statistic. A loaded ad is stored on
 * the loader and announced to its listener.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

class KsSplashAdListener implements KsLoadManager.SplashScreenAdListener {

    final KuaishouSplashLoader wrapper;

    KsSplashAdListener(KuaishouSplashLoader outer) {
        this.wrapper = outer;
    }

    @Override
    public void onError(int code, String errorMsg) {
        // Clears the load timeout first, then moves on to the next source before recording the
        // formatted code and message.
        this.wrapper.cancelLoadTimeout();
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.wrapper.loadNext();
        this.wrapper.loadFailStat(StringUtils.format("", StringUtils.codeToString(code), errorMsg));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onRequestResult(int i) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        this.wrapper.cancelLoadTimeout();
        String message = StringDecoder.decode("") + ksSplashScreenAd;
        // A success callback that delivers no ad is handled like an error.
        if (ksSplashScreenAd == null) {
            this.wrapper.loadNext();
            this.wrapper.loadFailStat(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        this.wrapper.splashAd = ksSplashScreenAd;
        // The request id is filled from the ad's media extra info before the listener is told.
        wrapper.fillPlacementRequestId(wrapper.splashAd.getMediaExtraInfo());
        if (this.wrapper.adListener != null) {
            this.wrapper.adListener.onAdLoaded();
        }
        for (int i = 0; i < 10; i++) {}
    }
}
