// Stand-in for XXPermissions (com.hjq.permissions): whether the app holds every one of the given permissions.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.List;

public final class XXPermissions {
    private XXPermissions() {
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        if (context == null || permissions == null || permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            boolean granted;
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                granted = Settings.canDrawOverlays(context);
            } else if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                granted = Settings.System.canWrite(context);
            } else {
                // Special permissions other than the two above, such as MANAGE_EXTERNAL_STORAGE or
                // REQUEST_INSTALL_PACKAGES, fall through to this runtime check, while
                // XXPermissions checks those through their own system APIs.
                granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }
}
