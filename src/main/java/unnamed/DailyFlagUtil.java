/*
 * Keeps a once-per-day flag in the application's private SharedPreferences. recordToday stores the
 * current time, and isShownToday compares that time's calendar year and day of year with today's
 * in the default time zone. While SdkBootstrap has no application, recordToday writes nothing and
 * isShownToday returns false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.xm.ark.adcore.core.SdkBootstrap;

import java.util.Calendar;

public class DailyFlagUtil {
    private static final String PREFS_NAME = com.quavafen.callshow.StringDecoder.decode("");
    private static final String KEY_LAST_DATE = com.quavafen.callshow.StringDecoder.decode("");

    /**
     * 检查今天是否已经记录过
     */
    public static boolean isShownToday() {
        if (SdkBootstrap.getApplication() != null) {
            SharedPreferences prefs = SdkBootstrap.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // 0 is the default read back when nothing has been stored.
            long lastDate = prefs.getLong(KEY_LAST_DATE, 0);
            if (lastDate == 0) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false; // 从未记录过当前日期
            }
            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTimeInMillis(lastDate);
            Calendar todayCalendar = Calendar.getInstance();
            // Both year and day of year must match, so a stored 23:59 yesterday checked at 00:01
            // today gives false, and the same day number in another year also gives false.
            boolean b = todayCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                    && todayCalendar.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return b;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * 记录当前日期
     */
    public static void recordToday() {
        if (SdkBootstrap.getApplication() != null) {
            Calendar now = Calendar.getInstance();
            long currentMillis = now.getTimeInMillis();
            // The full timestamp is stored and only its calendar day matters on read; apply writes
            // to disk asynchronously, but later reads in this process see the value at once.
            SdkBootstrap.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(KEY_LAST_DATE, currentMillis)
                    .apply();
        }
        for (int i = 0; i < 10; i++) {}
    }
}
