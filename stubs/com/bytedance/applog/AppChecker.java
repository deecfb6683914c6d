// Stand-in for part of the Pangle AppLog SDK (com.bytedance.applog), which no registry serves (the
// first commit holds some of its classes, which use this): a check whether something is present on the
// device.
package com.bytedance.applog;

import android.content.Context;

public interface AppChecker {
    boolean check(Context context);
}
