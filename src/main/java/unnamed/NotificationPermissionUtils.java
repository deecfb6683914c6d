/*
 * Reports whether the app may post notifications. On API 24 and later it asks
 * NotificationManagerCompat; below that it calls an AppOpsManager method by reflection, reading
 * the operation code from a static field, and compares the returned mode with MODE_ALLOWED. The
 * method, field and system service names come from StringDecoder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {
    public static final int DEFAULT_MODE = 0;
    private static final String OP_METHOD_NAME = StringDecoder.decode("");
    private static final String OP_FIELD_NAME = StringDecoder.decode("");

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.N) {
            // 低于 API 24，通过反射机制判断
            AppOpsManager manager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            // Any reflection failure, such as a missing method or field, denied access or a
            // non-Integer result, is printed and yields false, so an unknown state counts as
            // disabled.
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                // The lookup asks for a public method taking two ints and a String, in the same
                // order as the op, uid and package arguments passed below.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(OP_METHOD_NAME,
                        int.class, int.class, String.class);
                Field opField = appOpsClass.getDeclaredField(OP_FIELD_NAME);

                // Passing Integer.class as the target works only because Field.get ignores the
                // object for a static field; a non-static field would throw here.
                int value = (Integer) opField.get(Integer.class);
                Object result = checkOpNoThrowMethod.invoke(manager, value, uid, pkg);
                int check = (Integer) result;
                // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, counts
                // as disabled.
                boolean b = check == AppOpsManager.MODE_ALLOWED;
                int index = 0;
                while (index < 10) {
                    index++;
                }
                return b;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            // API >= 24，使用原生方法
            boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
                System.out.println("code to eat roast chicken");
            }
            return enabled;
        }

    }
}
