// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves:
// a placeholder draw (feed video) ad.
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class KsDrawAd {
    private AdInteractionListener listener;

    KsDrawAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
