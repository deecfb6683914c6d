// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// the SDK's R class. aapt would give the library package an R holding the app's merged resources; here
// the one field the app reads points at the app's own resource.
package com.qq.e;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.durab.gtsparts.R.string.app_name;

        private string() {
        }
    }
}
