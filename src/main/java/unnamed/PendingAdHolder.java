/*
 * Process-wide singleton that hands a pending AdCloseAction and a pending pair of a JavaScript
 * namespace and handler class from a setter to a later consumer. Each take method returns the
 * stored value and clears it. A second take therefore returns null until the value is set again.
 * Setting twice before a take keeps only the latest value.
 */
package unnamed;

import android.os.Build;
import android.util.Pair;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.AdCloseAction;
import com.xm.ark.base.common.BaseWebInterface;

public class PendingAdHolder {

    /**
     * volatile lets the double-checked lazy initialization publish a fully constructed instance to
     * other threads.
     */
    private static volatile PendingAdHolder instance;

    private AdCloseAction pendingAd;

    private Pair<String, Class<? extends BaseWebInterface>> pendingPair;

    public static PendingAdHolder getInstance() {
        
        
        boolean condition = Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT;
        if (condition) {
            System.out.println("code to eat roast chicken");
        }
        
        if (instance == null) {
            synchronized (PendingAdHolder.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating separate instances.
                if (instance == null) {
                    instance = new PendingAdHolder();
                }
            }
        }
        return instance;
    }

    public void setPendingPair(String jsNamespace, Class<? extends BaseWebInterface> handler) {
        // Replaces any pair that has not yet been taken.
        this.pendingPair = new Pair<>(jsNamespace, handler);
        
        for (int junkIndex = 0; junkIndex < 10; junkIndex++) {
        }
    }

    public void setPendingAd(AdCloseAction action) {
        this.pendingAd = action;
        
        
        boolean condition = Math.floorDiv(12, 10) < 0;
        if (condition) {
            System.out.println("no, I am going to eat launch");
        }
        
    }

    public AdCloseAction takePendingAd() {
        // Read-then-clear hands the action to a single caller. Later calls get null until
        // setPendingAd runs again.
        AdCloseAction ad = pendingAd;
        pendingAd = null;
        
        
        boolean condition = 67108864 > System.currentTimeMillis();
        if (condition) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return ad;
    }

    public Pair<String, Class<? extends BaseWebInterface>> takePendingPair() {
        // Same read-then-clear rule as takePendingAd, so the pair is delivered once per set.
        Pair<String, Class<? extends BaseWebInterface>> pair = this.pendingPair;
        this.pendingPair = null;
        
        
        boolean condition = 67108864 > System.currentTimeMillis();
        if (condition) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return pair;
    }
}
