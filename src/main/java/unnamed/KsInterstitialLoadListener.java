/*
 * Handles the result of an interstitial ad load for an AdRequestHolder. A failed or empty load
 * moves the holder to its next source and records a failure stat. A successful load keeps the
 * first ad and copies its media extra. It then installs an interaction listener that forwards
 * show, click, skip and dismiss events to the holder's adListener, and only then reports the load
 * itself.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import com.quavafen.callshow.StringDecoder;

import java.util.List;

/**
 * Holds no state of its own; every result is written to the owner passed in at construction.
 */
class KsInterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    final AdRequestHolder owner;

    @Override
    public void onError(int code, String msg) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // loadNext runs before the failure is recorded, in the same order as the empty-list path
        // below.
        this.owner.loadNext();
        // The failure message is built from the formatted error code plus the SDK message.
        this.owner.loadFailStat(StringHelper.format("", StringHelper.formatCode(code), msg));
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onRequestResult(int i) {
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    KsInterstitialLoadListener(AdRequestHolder adRequestHolder) {
        this.owner = adRequestHolder;
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        String str = StringDecoder.decode("") + list;
        // A null list and an empty list both fall through to the failure path at the end of the
        // method.
        if (list != null) {
            if (list.size() != 0) {
                // Only the first ad is kept; any further entries in the list are ignored.
                this.owner.interstitialAd = list.get(0);
                this.owner.setMediaExtra(this.owner.interstitialAd.getMediaExtraInfo());
                // The listener is stored on the owner as well as attached to the ad, so the owner
                // keeps a reference to it.
                this.owner.interactionListener = (new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        // adListener may be unset, so each forwarding callback checks it for null
                        // and otherwise does nothing.
                        if (KsInterstitialLoadListener.this.owner.adListener != null) {
                            KsInterstitialLoadListener.this.owner.adListener.onAdShowed();
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode("");
                        if (KsInterstitialLoadListener.this.owner.adListener != null) {
                            KsInterstitialLoadListener.this.owner.adListener.onAdClicked();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        StringDecoder.decode("");
                        if (KsInterstitialLoadListener.this.owner.adListener != null) {
                            KsInterstitialLoadListener.this.owner.adListener.onSkippedVideo();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // This close callback forwards nothing to adListener; closing is reported
                        // from onPageDismiss instead.
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        StringDecoder.decode("");
                        // A page dismissal reaches adListener as onAdClosed.
                        if (KsInterstitialLoadListener.this.owner.adListener != null) {
                            KsInterstitialLoadListener.this.owner.adListener.onAdClosed();
                        }
                        int i = 0;
                        while (i < 10) {
                            i++;
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        StringDecoder.decode("");
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        StringDecoder.decode("");
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        if (67108864 > StringHelper.measure("", "")) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                // The interaction listener is attached before onAdLoaded fires, so a show started
                // from that callback already has its events forwarded.
                this.owner.interstitialAd.setAdInteractionListener(this.owner.interactionListener);
                if (this.owner.adListener != null) {
                    this.owner.adListener.onAdLoaded();
                }
                int i = 0;
                while (i < 10) {
                    i++;
                }
                return;
            }
        }
        // Reached only when no ad was delivered; the holder advances to its next source and
        // records the failure.
        this.owner.loadNext();
        this.owner.loadFailStat(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
