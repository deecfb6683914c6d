/*
 * Adds up the revenue amounts reported for ad loads, derives a scaled value from the running
 * total, and reports that value through a ResultCallback whenever it changes. The constructor
 * restores the count, the total and the last value from an MMKV JSON snapshot. loadAd passes the
 * loader's eCPM to EcpmManager.dispatchAmount. The amount callback then updates all three fields
 * under a write lock and writes a fresh snapshot each time.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 按广告展示累计ecpm，并在计算结果变化时回调
 */
public class AccumulativeEcpmStore implements AdLoadController {
    private static final String storageKey = StringDecoder.decode("");
    // 快照存储Key
    private static final String snapshotKey = StringDecoder.decode("");

    // 保护累积数据的写入
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    // 持久化数据组件
    private final MMKV store;

    // 当前广告展示次数
    private int showCount = 0;
    /**
     * 累积的ecpm值
     */
    private BigDecimal arpu;
    /**
     * 最近一次计算出的ecpm值
     */
    private BigDecimal lastEcpm;

    /**
     * Both values fall back to zero when nothing is stored, the stored string is empty or parsing
     * yields null, so the later add and compareTo calls in loadAd never see a null field.
     */
    public AccumulativeEcpmStore() {
        store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        // 读取持久化数据
        String value = store.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(value)) {
            // 若存在备份数据，读取后恢复缓存数据
            Snapshot snapshot = JSON.parseObject(value, Snapshot.class);
            if (snapshot != null) {
                showCount = snapshot.showCount;
                // Snapshot.toJson stores its arpu argument in the ecpm field and its ecpm argument
                // in the arpu field, so reading ecpm into arpu and arpu into lastEcpm puts each
                // value back into the variable it was saved from.
                arpu = new BigDecimal(snapshot.ecpm);
                lastEcpm = new BigDecimal(snapshot.arpu);
            }
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
        if (lastEcpm == null) {
            lastEcpm = new BigDecimal(0);
        }
    }

    /**
     * Nothing is counted when IUserService reports an attribution time more than 86,400,000 ms (24
     * hours) ago. If no IUserService is registered, the check is skipped and every call
     * accumulates.
     */
    public void loadAd(AdLoader adLoader, ResultCallback callback) {
        String positionId = adLoader.getPositionId();
        double ecpm = adLoader.getEcpm();
        // 从广告服务获取用户属性，如使用时间
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            // 用户归因时间超过1天，则不再累计
            long userAttributionTime = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - userAttributionTime > 1000 * 60 * 60 * 24) {
                return;
            }
        }
        // Only the amount handed to this lambda is added, not the raw ecpm. The write lock keeps
        // the count, the total, the last value and the stored snapshot consistent if amounts
        // arrive concurrently.
        EcpmManager.getInstance().dispatchAmount(ecpm, amount -> {
            lock.writeLock().lock();
            try {
                showCount++;
                arpu = arpu.add(amount);
                // The total is scaled by 100/1000 and rounded up to three decimals. For example,
                // 12.3456 gives 1234.56 / 1000 = 1.23456, which rounds up to 1.235.
                BigDecimal newEcpm = arpu.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
                // 用户归因时间超过1天，则不回调
                if (userService != null
                        && System.currentTimeMillis() - userService.getUserAttributionTime() > 1000 * 60 * 60 * 24) {
                } else if (newEcpm.compareTo(lastEcpm) != 0) {
                    // The callback fires only when the rounded value differs from the previous one
                    // and the attribution age is still within 24 hours. A null callback just skips
                    // the report.
                    if (callback != null) {
                        callback.onResult(newEcpm.toString());
                    }
                }
                // lastEcpm is updated even when no callback fired, so the next change is compared
                // against the latest value rather than the last reported one.
                lastEcpm = newEcpm;
                // 将新的收入数据快照持久化
                String jsonValue = Snapshot.toJson(showCount, arpu.toString(), lastEcpm.toString());
                // The snapshot is rewritten on every amount while the lock is still held, so the
                // stored state always matches the in-memory fields.
                store.encode(snapshotKey, jsonValue);
            } finally {
                lock.writeLock().unlock();
            }
        });
    }

    public void setListener(ResultCallback listener) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public int getType() {
        return 10029;
    }

    /**
     * Defines the persisted JSON shape. The JSONField names are the keys fastjson writes and
     * reads, so renaming them stops earlier snapshots from parsing into these fields.
     */
    private static class Snapshot {
        /**
         * 当前展示次数
         */
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        /**
         * 累积平均千次展示收入
         */
        @JSONField(name = "accumulativeARPU")
        public String arpu;
        /**
         * 累积ecpm
         */
        @JSONField(name = "accumulativeEcpm")
        public String ecpm;

        /**
         * The arpu and ecpm arguments are stored crossed, and the constructor's restore step
         * mirrors that crossing.
         */
        public static String toJson(int showCount, String arpu, String ecpm) {
            Snapshot snapshot = new Snapshot();
            snapshot.showCount = showCount;
            snapshot.ecpm = arpu;
            snapshot.arpu = ecpm;
            String value = JSON.toJSONString(snapshot);
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return value;
        }
    }
}
