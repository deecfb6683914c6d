package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

class SplashAdForwarder implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    final SplashAdWrapper2 adWrapper;

    SplashAdForwarder(SplashAdWrapper2 adWrapper) {
        this.adWrapper = adWrapper;
    }

    @Override
    public void onAdClicked() {
        SplashAdWrapper2.access$10800(this.adWrapper);
        StringDecoder.decode("");
        if (SplashAdWrapper2.access$9000(this.adWrapper) != null) {
            SplashAdWrapper2.access$8100(this.adWrapper).onAdClicked();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onAdShowEnd() {
        SplashAdWrapper2.access$11600(this.adWrapper);
        StringDecoder.decode("");
        if (SplashAdWrapper2.access$17700(this.adWrapper) != null) {
            SplashAdWrapper2.access$14700(this.adWrapper).onAdClosed();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdShowError(int code, String message) {
        SplashAdWrapper2.access$16700(this.adWrapper);
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onAdShowStart() {
        SplashAdWrapper2.access$6000(this.adWrapper);
        StringDecoder.decode("");
        if (SplashAdWrapper2.access$18000(this.adWrapper) != null) {
            SplashAdWrapper2.access$7300(this.adWrapper).onAdShowed();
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

    @Override
    public void onSkippedAd() {
        SplashAdWrapper2.access$16500(this.adWrapper);
        StringDecoder.decode("");
        if (SplashAdWrapper2.access$14100(this.adWrapper) != null) {
            SplashAdWrapper2.access$17600(this.adWrapper).onAdClosed();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
