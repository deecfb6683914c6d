/*
 * Returns a device identifier, cached in a static field after the first non-empty lookup. When the
 * platform data service reports disableAndroidId, it returns an empty string and caches nothing.
 * Otherwise, if AppSwitch is enabled, it tries the OAID from DeviceIds first, and falls back to a
 * Settings.Secure lookup when a context is given.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AppSwitch;

public class AndroidIdHelper {

    private static String cachedAndroidId = "";

    public static String getAndroidId(Context context) {
        // A non-empty cached value is returned before the disable switch is checked, so once a
        // value is stored, turning the switch on no longer hides it.
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return cachedAndroidId;
        }

        // 跟据平台开关 是否采集 disableAndroidId
        if (ProviderRouter.getInstance().getDataService().isDisableAndroidId()) {
            // 屏蔽android id
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }

        if (AppSwitch.getEnabled()) {
            String oaid = DeviceIds.getOaid();
            // An empty OAID is not cached, which leaves the Settings.Secure fallback below free to
            // run.
            if (!TextUtils.isEmpty(oaid)) {
                cachedAndroidId = oaid;
            }
        }

        if (context != null && TextUtils.isEmpty(cachedAndroidId)) {
            // If this lookup yields null or empty, the cache stays empty and the next call tries
            // every source again.
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(""));
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
        return cachedAndroidId;
    }
}
