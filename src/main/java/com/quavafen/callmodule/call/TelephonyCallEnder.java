/*
 * Ends the current call below API 28 by looking up a static method through reflection, calling it
 * for a binder, wrapping the binder as ITelephony and invoking endCall on it, also through
 * reflection. A null binder or proxy, and every exception, ends in false, so the caller in
 * CallManager can try another route.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.os.IBinder;

import com.android.internal.telephony.ITelephony;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Description: 通过反射取得Binder，再调用ITelephony的endCall()挂断电话
 */
public class TelephonyCallEnder implements CallEndStrategy {

    @Override
    public boolean endCall(Context context) {
        try {
            Method method = Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode(""), String.class);
            IBinder binder = null;
            if (method != null) {
                // A null receiver invokes the static method; a null result skips straight to
                // false.
                binder = (IBinder) method.invoke(null, StringDecoder.decode(""));
                if (binder != null) {
                    ITelephony iTelephony = ITelephony.Stub.asInterface(binder);
                    if (iTelephony != null) {
                        // endCall() left the platform's ITelephony in Android 9: reached by reflection
                        return (Boolean) ITelephony.class.getMethod("endCall").invoke(iTelephony);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // This catch also covers the NullPointerException raised when a null result is unboxed
            // from the Boolean cast.
            e.printStackTrace();
        }
        return false;
    }
}
