package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

class KsSplashAdListener implements KsLoadManager.SplashScreenAdListener {

    final SplashAdWrapper2 wrapper;

    KsSplashAdListener(SplashAdWrapper2 outer) {
        this.wrapper = outer;
    }

    @Override
    public void onError(int code, String errorMsg) {
        SplashAdWrapper2.cancelTimeout(this.wrapper);
        StringDecoder.decode("");
        StringDecoder.decode("");
        SplashAdWrapper2.onLoadFinished(this.wrapper);
        SplashAdWrapper2.notifyLoadError(this.wrapper, StringUtils2.format("", StringUtils2.codeToString(code), errorMsg));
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
        SplashAdWrapper2.resetTimer(this.wrapper);
        String message = StringDecoder.decode("") + ksSplashScreenAd;
        if (ksSplashScreenAd == null) {
            SplashAdWrapper2.onNoFill(this.wrapper);
            SplashAdWrapper2.notifyLoadFailed(this.wrapper, StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        SplashAdWrapper2.setSplashAd(this.wrapper, ksSplashScreenAd);
        SplashAdWrapper2 tingSplashAdWrapper = this.wrapper;
        tingSplashAdWrapper.setExtraInfo(SplashAdWrapper2.getSplashAd(tingSplashAdWrapper).getMediaExtraInfo());
        if (SplashAdWrapper2.getListener(this.wrapper) != null) {
            SplashAdWrapper2.requireListener(this.wrapper).onAdLoaded();
        }
        for (int i = 0; i < 10; i++) {}
    }
}
