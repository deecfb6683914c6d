/*
 * Receives the result of a draw-ad load and wires the first returned ad into the owning
 * DrawAdAdapter. On success it stores the ad and its media extra info on the owner, installs an
 * interaction listener, attaches it to the ad and then signals onAdLoaded. A null or empty result
 * and onError both move the owner to its next loader and record a load failure. The interaction
 * callbacks read the owner's adListener at event time, so a listener set after loading still
 * receives click and show events.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    /**
     * Adapter whose drawAd, interactionListener and adListener fields this listener reads and
     * writes.
     */
    final DrawAdAdapter owner;

    DrawAdLoadListener(final DrawAdAdapter this0) {
        this.owner = this0;
    }

    @Override // com.kwad.sdk.api.KsLoadManager.DrawAdListener
    public void onDrawAdLoad(@Nullable List<KsDrawAd> ads) {
        StringDecoder.decode("");
        // Only the first ad is used. A null list, an empty list or a null first element is handled
        // like onError: fall through to the next loader.
        if (ads != null && ads.size() > 0 && ads.get(0) != null) {
            this.owner.drawAd = ads.get(0);
            this.owner.setMediaExtraInfo(this.owner.drawAd.getMediaExtraInfo());
            // The listener is kept on the owner as well as set on the ad, so the owner holds the
            // same instance that the ad calls.
            this.owner.interactionListener = (new KsDrawAd.AdInteractionListener() {

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onAdClicked() {
                    StringDecoder.decode("");
                    // adListener may be null, so it is checked on each event rather than once at
                    // load time.
                    if (DrawAdLoadListener.this.owner.adListener != null) {
                        DrawAdLoadListener.this.owner.adListener.onAdClicked();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onAdShow() {
                    StringDecoder.decode("");
                    if (DrawAdLoadListener.this.owner.adListener != null) {
                        DrawAdLoadListener.this.owner.adListener.onAdShowed();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // Only clicks and shows are forwarded; the video start, pause, resume, end and
                // error callbacks pass nothing on to the owner.
                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayEnd() {
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayError() {
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayPause() {
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayResume() {
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
                public void onVideoPlayStart() {
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });
            // The interaction listener is attached before onAdLoaded fires, so a show or click
            // triggered from inside the loaded callback is already forwarded.
            this.owner.drawAd.setAdInteractionListener(this.owner.interactionListener);
            if (this.owner.adListener != null) {
                this.owner.adListener.onAdLoaded();
            }
        } else {
            // loadNext starts the fallback first, and only after that is the failure reason
            // recorded.
            this.owner.loadNext();
            this.owner.loadFailStat(StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onError(int code, String msg) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.owner.loadNext();
        // The failure message fills a decoded template with the error code as converted by
        // StringUtils.codeOf and with the SDK's message.
        this.owner.loadFailStat(StringUtils.format("", StringUtils.codeOf(code), msg));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
