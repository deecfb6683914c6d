/*
 * Static getters and setters over one MMKV instance opened by ID; every call fetches that instance
 * again through MMKVUtils. Reads return 0 for missing times and an empty string for missing text.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

public class AdStatCache {

    private static final String mmkvIdKey = StringDecoder.decode("");
    private static final String installPackageKey = StringDecoder.decode("");
    private static final String installTimeKey = StringDecoder.decode("");
    private static final String lastSyncKey = StringDecoder.decode("");
    private static final String valueKey = StringDecoder.decode("");

    public static MMKV getCache() {
        MMKV mmkv = MMKVUtils.mmkvWithID(mmkvIdKey);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mmkv;
    }

    /**
     * Returns whatever setLastSyncTime stored; 0 means it was never set.
     */
    public static long getLastSyncTime() {
        long time = getCache().getLong(lastSyncKey, 0L);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return time;
    }

    public static void setLastSyncTime(long time) {
        getCache().encode(lastSyncKey, time);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Reads the package name that recordInstall stores, not a separate id.
     */
    public static String getAdId() {
        String value = getCache().getString(installPackageKey, "");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Makes two separate writes: the package, then the current wall-clock time in milliseconds,
     * which getInstallTime later returns.
     */
    public static void recordInstall(String packageName) {
        getCache().encode(installPackageKey, packageName);
        getCache().encode(installTimeKey, System.currentTimeMillis());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns 0 until recordInstall has run once.
     */
    public static long getInstallTime() {
        long time = getCache().getLong(installTimeKey, 0L);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return time;
    }

    /**
     * Pairs with setInstallPackage, which writes the same key; it is unrelated to the package kept
     * by recordInstall.
     */
    public static String getInstallPackage() {
        String value = getCache().getString(valueKey, "");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static void setInstallPackage(String adTopOn) {
        getCache().encode(valueKey, adTopOn);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
