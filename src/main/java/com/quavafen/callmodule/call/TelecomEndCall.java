/*
 * Hangs up through the system TelecomManager. It returns true only when the service exists and the
 * decoded permission is granted, and false in every other case.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;

/**
 * describe:挂断电话策略方法(Android 9.0)
 */
public class TelecomEndCall implements CallEndStrategy {
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean endCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(StringDecoder.decode(""));
        if (telecomManager != null &&
                context.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // The boolean that TelecomManager.endCall returns is ignored, so true only means the
            // request was made.
            telecomManager.endCall();
            return true;
        }
        return false;
    }
}
