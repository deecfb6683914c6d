// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// the bidding members every GDT ad offers; the placeholder ads have no price (eCPM -1, no level, no extra
// info) and ignore the win/loss notices.
package com.qq.e.comm.placeholder;

import java.util.HashMap;
import java.util.Map;

public interface NoPriceAd {
    default int getECPM() {
        return -1;
    }

    default String getECPMLevel() {
        return "";
    }

    default Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    default void sendWinNotification(int price) {
    }

    default void sendLossNotification(int price, int reason, String adnId) {
    }
}
