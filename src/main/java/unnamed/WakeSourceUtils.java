/*
 * Returns the process's latest start reason from ActivityManager as a decimal string. It returns
 * an empty string when there is no context, when the API level is below VANILLA_ICE_CREAM, or when
 * no record exists.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationStartInfo;
import android.content.Context;
import android.os.Build;

import com.obraren.tool.bucket.AppContextHolder;

import java.util.List;

/**
 * 本进程是被什么拉起的 (系统记下的启动原因, Android 15 起才有); 不知道时为空串
 */
public final class WakeSourceUtils {

    private WakeSourceUtils() {
    }

    public static String getWakeFrom() {
        Context context = AppContextHolder.getContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one record, and the int reason becomes text: a reason of 3 gives "3". A
        // missing ActivityManager is treated like an empty history.
        List<ApplicationStartInfo> starts = am == null ? null : am.getHistoricalProcessStartReasons(1);
        if (starts == null || starts.isEmpty()) {
            return "";
        }
        return String.valueOf(starts.get(0).getReason());
    }
}
