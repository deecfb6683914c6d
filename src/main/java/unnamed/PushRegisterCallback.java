/*
 * Receives results from the HeyTap push SDK. Only onRegister acts on them: a zero code means
 * registration succeeded, and the returned message is stored as the push token in PushManager with
 * the constant 4. The other callbacks change no state.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.obraren.stepaward.push.PushManager;

class PushRegisterCallback implements ICallBackResultService {

    /*package*/ PushRegisterCallback(PushProvider pushProvider, Context appContext) {
        this.appContext = appContext;
    }


    /**
     * Context handed to PushManager.getInstance when a token arrives.
     */
    final Context appContext;

    @Override
    public void onError(int code, String msg) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onRegister(int code, String msg) {
        // A nonzero code means registration failed, and the token already held by PushManager is
        // left unchanged.
        if (code == 0) {
            // On success msg carries the registration id returned by the SDK.
            PushManager.getInstance(appContext).setPushToken(4, msg);
        }

        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onUnRegister(int code) {
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onGetPushStatus(int code, int status) {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onSetPushTime(int code, String msg) {
        for (int i = 0; i < 10; i++) {
        }
    }
}
