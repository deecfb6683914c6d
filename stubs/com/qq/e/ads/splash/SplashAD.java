// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// a placeholder splash ad: it loads at once; shown, it puts a blank view in the container, reports its
// show (and its click when tapped), ends its countdown and is dismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.placeholder.MainThread;
import com.qq.e.comm.placeholder.NoPriceAd;

public class SplashAD implements NoPriceAd {
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000L;
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        long expire = System.currentTimeMillis() + EXPIRE_MILLIS;
        MainThread.post(() -> listener.onADLoaded(expire));
    }

    public void showAd(ViewGroup container) {
        FrameLayout view = new FrameLayout(context);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MainThread.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(0);
            listener.onADDismissed();
        });
    }
}
