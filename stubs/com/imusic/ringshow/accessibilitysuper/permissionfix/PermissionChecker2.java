// Stand-in for PermissionChecker2 of the permission-fixing library com.imusic.ringshow.accessibilitysuper, not
// served by the registries here: the library reads a ROM permission's state (by the library's permission type) from
// each vendor's security app, which a JVM has not; every type answers 0 (unknown), none 3 (granted).
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;

public final class PermissionChecker2 {
    private PermissionChecker2() {
    }

    public static int checkPermission(Context context, int type, int mode) {
        return 0;
    }
}
