// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// the loader of self-rendered ads; it answers each load with placeholder ads.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.placeholder.MainThread;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this(context, posId, listener);
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        // Always max(1, count) ads, and never onNoAD, as the real loader can give.
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new NativeUnifiedADData());
        }
        MainThread.post(() -> listener.onADLoaded(ads));
    }
}
