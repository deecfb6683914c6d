/*
 * Keeps a running per-day ad revenue tally for the process and reports changes to a callback.
 * loadAd passes each loaded ad's eCPM to dispatchAmount, which wraps it in a BigDecimal and hands
 * it straight to recordAmount's callback. That callback folds the amount into the daily total
 * under the write lock. The show count, daily sum, last derived revenue and last date are shared
 * state, restored once from MMKV when the singleton is built and written back as JSON after every
 * recorded amount.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * description ： ECPM计算工具类
 */
public class EcpmManager implements AdLoadController {

    public interface AmountCallback {

        void onAmount(BigDecimal amount);
    }

    private static final String emptyKey = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * MMKV key for the date that checkAndMarkToday stores the first time it runs.
     */
    private static final String dateKey = StringDecoder.decode("");
    /**
     * MMKV key holding the AdStats JSON snapshot.
     */
    private static final String statsKey = StringDecoder.decode("");

    /**
     * Guards the tally fields; every update in recordAmount runs under the write lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    private BigDecimal dayArpu, accumulativeEcpm;
    private String lastDate;
    private int adShowCount = 0;

    /**
     * Restores the snapshot with the same field mapping that AdStats.toJson uses to write it: the
     * daily sum from accumulativeEcpmText, the last derived revenue from accumulativeArpu and the
     * date from cacheDayArpu. Without a snapshot both amounts start at zero and lastDate stays
     * null.
     */
    private EcpmManager() {
        String statsText = store.getString(statsKey, null);
        if (!android.text.TextUtils.isEmpty(statsText)) {
            AdStats stats = com.alibaba.fastjson.JSON.parseObject(statsText, AdStats.class);
            if (stats != null) {
                adShowCount = stats.adShowCount;
                dayArpu = new BigDecimal(stats.accumulativeEcpmText);
                accumulativeEcpm = new BigDecimal(stats.accumulativeArpu);
                lastDate = stats.cacheDayArpu;
            }
        }
        if (dayArpu == null) dayArpu = new BigDecimal(0);
        if (accumulativeEcpm == null) accumulativeEcpm = new BigDecimal(0);
    }

    public static EcpmManager getInstance() {
        return EcpmManager.SingletonHolder.instance;
    }

    private void recordAmount(String positionId, double ecpm, ResultCallback o) {
        dispatchAmount(ecpm, new AmountCallback() {
            @Override
            public void onAmount(BigDecimal amount) {
                lock.writeLock().lock();
                try {
                    StringDecoder.decode("");
                    String amountText = StringDecoder.decode("") + amount;

                    // A stored date other than today, or none at all, zeroes the count and both
                    // amounts before this amount is added.
                    if (!isSameDay(lastDate)) {
                        adShowCount = 0;
                        dayArpu = new BigDecimal(0);
                        accumulativeEcpm = new BigDecimal(0);
                    }

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    dayArpu.toString();
                    StringDecoder.decode("");
                    accumulativeEcpm.toString();

                    adShowCount++;
                    dayArpu = dayArpu.add(amount);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    dayArpu.toString();

                    // Derived revenue is the daily sum divided by 10, rounded up to three
                    // decimals: a sum of 12.3456 gives 1234.56 / 1000 = 1.23456, which becomes
                    // 1.235.
                    BigDecimal exactRevenue = dayArpu.multiply(BigDecimal.valueOf(100))
                            .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
                    StringDecoder.decode("");
                    exactRevenue.toString();

                    // The callback fires only when the date under dateKey equals today and the
                    // derived figure changed. compareTo ignores scale, so a derived 0.000 against
                    // a reset zero does not fire.
                    if (checkAndMarkToday()) {
                        StringDecoder.decode("");
                        if (exactRevenue.compareTo(accumulativeEcpm) != 0) {
                            StringDecoder.decode("");
                            if (o != null) o.onResult(exactRevenue.toString());
                        }
                    } else {
                        StringDecoder.decode("");
                    }

                    StringDecoder.decode("");
                    // Stored even when no callback fired, so the next comparison is against this
                    // record.
                    accumulativeEcpm = exactRevenue;
                    lastDate = dateFormat.format(System.currentTimeMillis());

                    // Persisted on every call so a restart resumes the same day's tally.
                    String statsText = AdStats.toJson(adShowCount, dayArpu.toString(), accumulativeEcpm.toString(), lastDate);
                    store.putString(statsKey, statsText);
                } finally {
                    lock.writeLock().unlock();
                }

            }
        });
    }

    /**
     * Compares date strings in dateFormat's pattern; an empty or null date never counts as today.
     */
    private boolean isSameDay(String compareDate) {
        if (android.text.TextUtils.isEmpty(compareDate)) {
            return false;
        }

        String todayText = dateFormat.format(System.currentTimeMillis());
        return compareDate.equals(todayText);
    }

    /**
     * Writes today under dateKey only when nothing is stored yet, and then returns true. Once that
     * date is set, this method never rewrites it, so it returns true only while today matches the
     * stored date.
     */
    private boolean checkAndMarkToday() {
        String cacheDate = store.getString(EcpmManager.dateKey, null);
        if (android.text.TextUtils.isEmpty(cacheDate)) {
            store.putString(EcpmManager.dateKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return cacheDate.equals(dateFormat.format(System.currentTimeMillis()));
    }

    @Override
    public int getType() {
        return 10;
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 becomes exactly 0.1
     * rather than its binary expansion.
     */
    public void dispatchAmount(double ecpm, AmountCallback o) {
        o.onAmount(BigDecimal.valueOf(ecpm));
    }

    @Override
    public void loadAd(AdLoader loader, ResultCallback o) {
        // A null loader records nothing and the callback is never called.
        if (loader == null) return;
        recordAmount(loader.getPositionId(), loader.getEcpm(), o);

    }

    /**
     * Fixes the JSON names of the snapshot; the constructor and toJson must keep the same field
     * order.
     */
    private static class AdStats {
        @com.alibaba.fastjson.annotation.JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @com.alibaba.fastjson.annotation.JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpmText;
        @com.alibaba.fastjson.annotation.JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @com.alibaba.fastjson.annotation.JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJson(int adShowCount, String accumulativeEcpmString,
                                    String accumulativeArpuString, String cacheDayArpuString) {
            AdStats stats = new AdStats();
            stats.adShowCount = adShowCount;
            stats.accumulativeEcpmText = accumulativeEcpmString;
            stats.accumulativeArpu = accumulativeArpuString;
            stats.cacheDayArpu = cacheDayArpuString;

            String input = com.alibaba.fastjson.JSON.toJSONString(stats);
            return input;
        }
    }

    private static class SingletonHolder {
        private static final EcpmManager instance = new EcpmManager();
    }

    /**
     * The listener passed here is ignored; only the callback given to loadAd is used.
     */
    @Override
    public void setListener(ResultCallback o) {
    }
}
