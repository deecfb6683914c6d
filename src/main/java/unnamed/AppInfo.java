/*
 * Reads an installed app's display label and icon from PackageManager by package name. Neither
 * method throws. When either argument is null or the package is not installed, the name comes back
 * as an empty string and the icon as null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * 按包名读取已安装应用的名称与图标; 读不到时名称为空串、图标为 null
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static String getAppName(Context context, String packageName) {
        if (context == null || packageName == null) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Flag 0 asks for no extra metadata, since only the label is read from this info.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
