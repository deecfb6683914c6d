/*
 * Listener through which BlackPkgManager.check reports whether a listed package was found.
 */
package com.xm.ark.deviceActivate;

/**
 * 黑名单包检查的结果: true 表示装有黑名单中的包
 */
public interface Callback {
    void onResult(Boolean hasBlackPkg);
}
