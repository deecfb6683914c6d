/*
 * Runs on demand to ask the Kuaishou SDK load manager for a splash ad, using the loader's scene
 * builder and a listener bound to that loader.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class SplashAdRunnable implements Runnable {
    public final KuaishouSplashLoader loader;

    @Override
    public final void run() {
        // Fails fast here when the loader was null instead of failing later inside the SDK
        // callback.
        Objects.requireNonNull(loader);
        KsAdSDK.getLoadManager().loadSplashScreenAd(loader.createSceneBuilder().build(), new KsSplashAdListener(loader));
    }

    public SplashAdRunnable(KuaishouSplashLoader loader) {
        this.loader = loader;
    }
}
