/*
 * Counts ad loads per position id in an MMKV store named ad_position_counter, so the counts
 * survive restarts, and hands each new count to the callback as a decimal string. getType answers
 * with the fixed code 10031, and setListener keeps nothing.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

/**
 * One of AdLoaderChain's prejudge reporters: counts the loads of each ad position (kept across launches) and reports
 * the position's new count.
 */
public class AdPositionCounter implements AdLoadController {
    private final MMKV store = MMKVUtils.mmkvWithID("ad_position_counter");

    @Override
    public int getType() {
        return 10031;
    }

    @Override
    public void loadAd(AdLoader adLoader, ResultCallback resultCallback) {
        String positionId = adLoader.getPositionId();
        if (positionId == null) {
            // A load without a position id is neither counted nor reported, so the callback is not
            // called for it.
            return;
        }
        int count;
        // The read and the write happen under one lock on the store. Otherwise two loads of the
        // same position could both read 4 and both store 5.
        synchronized (store) {
            count = store.getInt(positionId, 0) + 1;
            store.encode(positionId, count);
        }
        resultCallback.onResult(String.valueOf(count));
    }

    @Override
    public void setListener(ResultCallback resultCallback) {
    }
}
