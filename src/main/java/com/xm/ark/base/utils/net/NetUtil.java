/*
 * Detects an active VPN by scanning the network interfaces for one that is up and whose name
 * starts with a tunnel prefix.
 */
package com.xm.ark.base.utils.net;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络相关判断
 */
public final class NetUtil {

    private NetUtil() {
    }

    /** 是否有已启用的 VPN 隧道网卡 (tun / ppp) */
    public static boolean isVPN() {
        try {
            // Any exception ends the scan and yields false, including a null interface enumeration
            // handed to Collections.list.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                // E.g. "tun0" or "ppp0" match, while an interface that is down never counts.
                if (ni.isUp() && name != null && (name.startsWith("tun") || name.startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
