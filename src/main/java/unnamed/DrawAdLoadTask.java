package unnamed;

import com.kwad.sdk.api.KsAdSDK;

public final class DrawAdLoadTask implements Runnable {

    public final DrawAdConfig adRequestHolder;

    public DrawAdLoadTask(DrawAdConfig adConfig) {
        this.adRequestHolder = adConfig;
    }

    @Override
    public final void run() {
        final DrawAdConfig adRequestHolder = this.adRequestHolder;
        KsAdSDK.getLoadManager().loadDrawAd(adRequestHolder.newSceneBuilder().build(), new DrawAdListener(adRequestHolder));

        long timeCinema = 67108864L;
        if (timeCinema > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
