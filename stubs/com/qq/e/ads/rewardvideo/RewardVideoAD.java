// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// a placeholder reward video: it loads at once; shown, it plays nothing, reports that it ended and that
// the reward is due, and closes.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.placeholder.MainThread;
import com.qq.e.comm.placeholder.NoPriceAd;

import java.util.HashMap;

public class RewardVideoAD implements NoPriceAd {
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        MainThread.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        shown = true;
        MainThread.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shown;
    }
}
