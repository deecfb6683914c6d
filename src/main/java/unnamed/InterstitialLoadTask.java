package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

/**
 * Starts a Kuaishou interstitial ad request when run, building the scene from the held
 * AdRequestHolder and sending the results to a KsInterstitialLoadListener bound to that same
 * holder.
 */
public final class InterstitialLoadTask implements Runnable {
    public final AdRequestHolder requestHolder;

    @Override
    public final void run() {
        // Fails at once with NullPointerException if the task was built with a null holder, before
        // the SDK is called.
        Objects.requireNonNull(requestHolder);
        KsAdSDK.getLoadManager().loadInterstitialAd(requestHolder.createSceneBuilder().build(),
                new KsInterstitialLoadListener(requestHolder));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public InterstitialLoadTask(AdRequestHolder requestHolder) {
        this.requestHolder = requestHolder;
    }
}
