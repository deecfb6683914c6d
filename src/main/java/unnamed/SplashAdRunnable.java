package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class SplashAdRunnable implements Runnable {
    public final SplashAdWrapper2 loader;

    @Override
    public final void run() {
        SplashAdWrapper2 loader = this.loader;
        Objects.requireNonNull(loader);
        KsAdSDK.getLoadManager().loadSplashScreenAd(loader.createSceneBuilder().build(), new KsSplashAdListener(loader));
    }

    public SplashAdRunnable(SplashAdWrapper2 loader) {
        this.loader = loader;
    }
}
