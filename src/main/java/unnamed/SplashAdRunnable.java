package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class SplashAdRunnable implements Runnable {
    public final KsSplashAdLoader loader;

    @Override
    public final void run() {
        KsSplashAdLoader loader = this.loader;
        Objects.requireNonNull(loader);
        KsAdSDK.getLoadManager().loadSplashScreenAd(loader.createSceneBuilder().build(), new KsSplashLoadListener(loader));
    }

    public SplashAdRunnable(KsSplashAdLoader loader) {
        this.loader = loader;
    }
}
