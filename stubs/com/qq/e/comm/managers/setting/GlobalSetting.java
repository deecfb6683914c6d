// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// the privacy consent switch.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static volatile boolean agreePrivacyStrategy = true;

    private GlobalSetting() {
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }
}
