/*
 * Wraps an HdAdData so that a later holder can forward a close to that ad's listener; notifyClose
 * calls its onClose.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

public final class AdCloseAction {
    public void notifyClose() {
        outer.adListener.onClose();
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AdCloseAction(HdAdData data) {
        outer = data;
    }

    public final HdAdData outer;
}
