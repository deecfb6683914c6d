// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// a placeholder self-rendered ad with no material and no price.
package com.qq.e.ads.nativ;

import com.qq.e.comm.placeholder.NoPriceAd;

public class NativeUnifiedADData implements NoPriceAd {
    NativeUnifiedADData() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
