// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// the self-rendered ad loader's callbacks.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
