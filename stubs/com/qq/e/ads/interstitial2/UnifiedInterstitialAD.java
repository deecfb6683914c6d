// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// a placeholder full-screen interstitial: it loads at once; shown, its video plays nothing and reports
// that it ended, and the ad closes.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.placeholder.MainThread;
import com.qq.e.comm.placeholder.NoPriceAd;

import java.util.Map;

public class UnifiedInterstitialAD implements NoPriceAd {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> tags, String token) {
        this(activity, posId, listener);
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadFullScreenAD() {
        MainThread.post(() -> {
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void showFullScreenAD(Activity activity) {
        // Nothing is displayed: open, exposure, the whole video and close arrive in one task,
        // while the real ad closes only when the user closes it.
        MainThread.post(() -> {
            UnifiedInterstitialMediaListener media = mediaListener;
            listener.onADOpened();
            listener.onADExposure();
            if (media != null) {
                media.onVideoInit();
                media.onVideoReady(0);
                media.onVideoStart();
                media.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void destroy() {
    }
}
