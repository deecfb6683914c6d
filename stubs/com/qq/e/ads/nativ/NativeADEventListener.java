// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: the self-rendered ad's event callbacks.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();
}
