// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves:
// answers each load on the main looper with one placeholder ad; there is no bidding service, so no
// bid request token.
package com.kwad.sdk.api;

import android.content.Context;

import java.util.Collections;

final class PlaceholderLoadManager implements KsLoadManager {
    private final Context context;

    PlaceholderLoadManager(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsSplashScreenAd ad = new KsSplashScreenAd();
        // No request is sent: the scene is ignored and exactly one ad always comes back.
        MainThread.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        KsRewardVideoAd ad = new KsRewardVideoAd();
        MainThread.post(() -> {
            listener.onRewardVideoResult(Collections.singletonList(ad));
            listener.onRewardVideoAdLoad(Collections.singletonList(ad));
        });
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        KsFullScreenVideoAd ad = new KsFullScreenVideoAd();
        MainThread.post(() -> {
            listener.onFullScreenVideoResult(Collections.singletonList(ad));
            listener.onFullScreenVideoAdLoad(Collections.singletonList(ad));
        });
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        KsInterstitialAd ad = new KsInterstitialAd();
        MainThread.post(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(ad));
        });
    }

    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        KsDrawAd ad = new KsDrawAd();
        MainThread.post(() -> listener.onDrawAdLoad(Collections.singletonList(ad)));
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        KsNativeAd ad = new KsNativeAd(context);
        MainThread.post(() -> listener.onNativeAdLoad(Collections.singletonList(ad)));
    }

    @Override
    public String getBidRequestToken(KsScene scene) {
        // Null here, where the real manager returns a token for bidding.
        return null;
    }
}
