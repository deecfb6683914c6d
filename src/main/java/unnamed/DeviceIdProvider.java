/*
 * Builds a device identifier once per process and keeps it in a static field, so later calls
 * return the same string without calling the router services again. The first call prefers an id
 * from the cache service joined with the Android id, and otherwise builds one around the product
 * id from the data service.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.ProviderRouter;

public class DeviceIdProvider {

    /**
     * Filled lazily by getDeviceId and not guarded by a lock, so two first calls on different
     * threads may each compute and write it.
     */
    private static String cachedDeviceId;

    public static String getDeviceId(Context context) {
        // An empty string counts as unset, like null, so an empty stored value is recomputed on
        // the next call.
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            String returnObj = cachedDeviceId;
            if (0x4000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return returnObj;
        }
        String cacheDeviceId = ProviderRouter.getInstance().getCacheService().getCachedDeviceId();
        if (TextUtils.isEmpty(cacheDeviceId)) {
            // With no cached id, the product id is placed between two decoded fragments.
            cachedDeviceId = StringDecoder.decode("AAQEBgVs") + ProviderRouter.getInstance().getDataService().getPrdId() + StringDecoder.decode("bg==");
        } else {
            // A cached id gets the Android id appended through the ErrorFormatter builder.
            cachedDeviceId = ErrorFormatter.builder(cacheDeviceId).append(AndroidIdHelper.getAndroidId(context)).toString();
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cachedDeviceId;
    }
}
