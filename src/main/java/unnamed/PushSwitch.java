/*
 * Holds one process-wide static flag, false until setEnabled is called, and read through
 * getEnabled.
 */
package unnamed;

import android.os.Build;

public class PushSwitch {
    private static boolean enabled;

    public static boolean getEnabled() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enabled;
    }

    public static void setEnabled(boolean ena) {
        enabled = ena;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
