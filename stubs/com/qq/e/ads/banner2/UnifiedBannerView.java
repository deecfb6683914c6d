// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// a placeholder banner: a blank view that loads at once and reports its show when it is put on screen
// and its click when tapped.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.placeholder.MainThread;
import com.qq.e.comm.placeholder.NoPriceAd;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements NoPriceAd {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onADClicked();
            }
        });
        addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (UnifiedBannerView.this.listener != null) {
                    UnifiedBannerView.this.listener.onADExposure();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> tags, String token) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        // No request is made; onADReceive always follows on the main looper.
        MainThread.post(() -> {
            if (listener != null) {
                listener.onADReceive();
            }
        });
    }

    /**
     * Does nothing here; the real banner loads a new ad at this interval.
     */
    public void setRefresh(int seconds) {
    }

    public void destroy() {
        listener = null;
    }
}
