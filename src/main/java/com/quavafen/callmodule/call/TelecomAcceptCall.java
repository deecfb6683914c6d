/*
 * Answers the ringing call through the system TelecomManager. It returns true only when the
 * service exists and the permission named by the decoded string is granted; otherwise it does
 * nothing and returns false.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;

/**
 * describe:接听电话策略方法(Android 8.0)
 */
public class TelecomAcceptCall implements CallAcceptStrategy {

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean acceptCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(StringDecoder.decode(""));
        if (telecomManager == null) return false;
        if (context.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // The outcome of acceptRingingCall is not checked, so true only means the request was
            // issued.
            telecomManager.acceptRingingCall();
            return true;
        }
        return false;
    }
}
