// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves:
// a placeholder draw (feed video) ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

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

    /** a blank view: a click reports onAdClicked; on screen it reports onAdShow and a video that starts and ends */
    public View getDrawView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                AdInteractionListener l = listener;
                if (l != null) {
                    // The real draw ad reports these as its video actually plays; here all three
                    // arrive together in one task once the view is first attached.
                    MainThread.post(() -> {
                        l.onAdShow();
                        l.onVideoPlayStart();
                        l.onVideoPlayEnd();
                    });
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
