/*
 * Counts ad loads in a persistent counter and reports each new total as a string through a
 * callback. The counter is read from an MMKV store when an instance is built, raised under a write
 * lock in setListener, and written back to the same store. Users whose attribution time is more
 * than a day in the past are not counted. If no user service is registered, every call is counted.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdLoadCounter implements AdLoadController {
    private static final String tag = StringDecoder.decode("");

    /**
     * Guards count so that concurrent setListener calls each raise and report a distinct total.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private static final String counterKey;
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    /**
     * This runs after store is assigned, because field initialisers run in declaration order. When
     * the store holds no entry, counting starts at 0.
     */
    private int count = store.getInt(StringDecoder.decode(""), 0);

    static {
        StringDecoder.decode("");
        counterKey = StringDecoder.decode("");
    }

    @Override
    public int getType() {
        for (int i = 0; i < 10; i++) {}
        return 10030;
    }

    @Override
    public void loadAd(AdLoader loader, ResultCallback cb) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setListener(ResultCallback cb) {
        // The service lookup may return null. In that case the age check is skipped and the load
        // is always counted.
        IUserService userService =
                ModuleService.getService(IUserService.class);
        if (userService != null) {
            long userAttributionTime = userService.getUserAttributionTime();
            long nowTime = System.currentTimeMillis();

            // 24 hours is 86,400,000 ms. Attribution 25 hours ago gives a gap of 90,000,000 ms, so
            // the call returns without counting or reporting. A gap of exactly 86,400,000 ms is
            // not greater, so it is still counted.
            if (nowTime - userAttributionTime > (1000 * 60 * 60 * 24)) {
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            // The callback runs inside the lock and before the value is persisted. If it throws,
            // the in-memory count stays incremented and encode is skipped, while finally still
            // releases the lock.
            count += 1;
            StringDecoder.decode("");
            String report_str = String.valueOf(count);
            cb.onResult(report_str);
            store.encode(counterKey, count);
        } finally {
            lock.writeLock().unlock();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
