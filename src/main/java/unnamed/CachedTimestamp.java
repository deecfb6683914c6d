/*
 * Persists one timestamp in shared preferences and keeps an in-memory copy, rereading storage when
 * that copy is more than 30 seconds older than the current clock.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * CachedTimestamp
 *
 * @description 持久化的时间戳缓存，超过 30 秒后从本地存储重新读取
 */
public class CachedTimestamp {
    private final SharePrefenceUtils prefs;
    /**
     * Starts at 0, so the first read after construction goes to storage.
     */
    private long lastSavedTime = 0;

    public CachedTimestamp() {
        this.prefs = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
    }

    public void setLastSavedTime(long timestamp) {
        this.prefs.putLong(StringDecoder.decode(""), timestamp);
        this.lastSavedTime = timestamp;

        for (int i = 0; i < 10; i++) {
        }
    }

    public long getLastSavedTime() {
        // Age is measured from the stored value itself, not from the last read: a value saved
        // 40000 ms ago is reread on every call.
        if (System.currentTimeMillis() - lastSavedTime > 30000L) {
            this.lastSavedTime = prefs.getLong(StringDecoder.decode(""));
        }

        long result = this.lastSavedTime;
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return result;
    }
}
