/*
 * Checks which answer and hang-up strategy objects CallManager builds at a given SDK level. It
 * forces Build.VERSION.SDK_INT, builds a fresh manager through reflection, and reads the manager's
 * two strategy fields by name. Each check puts the real level back afterwards, so the cases do not
 * depend on their order.
 */
package com.quavafen.callmodule.call;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * How the call screen answers and hangs up depends on the SDK level: telecom answers from Android 8 and hangs up
 * from Android 9; before that a media-button press answers and ITelephony hangs up.
 */
@RunWith(RobolectricTestRunner.class)
public class CallStrategyTest {

    /**
     * The strategy fields are read by name, so renaming mediaButtonCallEnder or telephonyCallEnder
     * in CallManager breaks this helper. Only the runtime class of each field is compared, not its
     * behaviour.
     */
    private static void assertStrategies(int sdk, Class<?> answer, Class<?> hangUp) throws Exception {
        int realSdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            // The constructor is reached with its access forced, so the check does not depend on
            // its visibility.
            Constructor<CallManager> constructor = CallManager.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            CallManager manager = constructor.newInstance();
            assertEquals("answer on " + sdk, answer, ReflectionHelpers.getField(manager, "mediaButtonCallEnder").getClass());
            assertEquals("hang up on " + sdk, hangUp, ReflectionHelpers.getField(manager, "telephonyCallEnder").getClass());
        } finally {
            // This runs in finally so that a failed assertion does not leave the forced level
            // behind for later code in the same sandbox.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", realSdk);
        }
    }

    @Test
    public void answerAndHangUpFollowTheSdkLevel() throws Exception {
        // P, O_MR1 and N_MR1 sit on either side of the two boundaries: telecom hang-up starts at
        // P, and telecom answering starts after N_MR1.
        assertStrategies(Build.VERSION_CODES.P, TelecomAcceptCall.class, TelecomEndCall.class);
        assertStrategies(Build.VERSION_CODES.O_MR1, TelecomAcceptCall.class, TelephonyCallEnder.class);
        assertStrategies(Build.VERSION_CODES.N_MR1, MediaSessionCallEnder.class, TelephonyCallEnder.class);
    }
}
