/*
 * Static on/off switch plus a host check. When enabled, isAllowedHost tests a locally set host
 * first. Otherwise it tests the cached release or test host from the data service, chosen by net
 * mode; when disabled it returns false.
 */
package com.obraren.tool.utils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.ProviderRouter;

import unnamed.HostConfig;

public class AppSwitch {
    private static boolean enabled;

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isAllowedHost() {
        if (enabled) {
            String host = HostConfig.getLocalHost();
            // A non-empty local host decides alone; the cached hosts are then never consulted.
            if (!host.isEmpty()) {
                return host.contains(StringDecoder.decode(""));
            }

            // Net mode 0 selects the release host; any other value selects the test host.
            String cacheHost = ProviderRouter.getInstance().getDataService().getNetMode() == 0 ? ProviderRouter.getInstance().getDataService().getReleaseHost() : ProviderRouter.getInstance().getDataService().getTestHost();
            if (cacheHost.contains(StringDecoder.decode(""))) {
                return true;
            }
        }

        return false;
    }
}
