// Stand-in for the Huawei (HMS) push registration that the push provider starts on Huawei devices: the HMS
// push SDK is served by no registry this build reaches, so push is not available here, register() only logs
// that and no token ever reaches PushManager.
package com.obraren.stepaward.push;

import android.content.Context;
import android.util.Log;

public final class PushNotifier {
    private PushNotifier() {
    }

    public static void register(Context context) {
        Log.i("PushNotifier", "HMS push is not available: register ignored");
    }
}
