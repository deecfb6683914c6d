// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no registry serves: the ids are not
// available here, so InitSdk answers "not supported" with no id supplier and returns an error code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    private static final int NOT_AVAILABLE = -1;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return NOT_AVAILABLE;
    }
}
