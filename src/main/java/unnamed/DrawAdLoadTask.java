/*
 * Runnable that asks KsAdSDK to load draw ads, using the scene built by the held DrawAdAdapter.
 * Results go to a DrawAdLoadListener bound to that same adapter.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

public final class DrawAdLoadTask implements Runnable {

    public final DrawAdAdapter adRequestHolder;

    public DrawAdLoadTask(DrawAdAdapter adConfig) {
        this.adRequestHolder = adConfig;
    }

    @Override
    public final void run() {
        KsAdSDK.getLoadManager().loadDrawAd(adRequestHolder.createSceneBuilder().build(), new DrawAdLoadListener(adRequestHolder));

        long timeCinema = 67108864L;
        if (timeCinema > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
