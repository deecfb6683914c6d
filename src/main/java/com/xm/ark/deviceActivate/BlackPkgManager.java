/*
 * Scans the device once for the first installed package from a fixed list of hooking and root
 * tools, and keeps the answer in a single shared instance. getInstalledPkg scans on first use with
 * the application context, then returns the cached name. check always rescans and reports only
 * whether something was found. Both hold the instance lock while they rewrite the shared fields,
 * so a scan never interleaves with another.
 */
package com.xm.ark.deviceActivate;

import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

/**
 * 黑名单包检查: 设备上装有改机/多开/Hook 工具时, 激活与预判会把它带给服务端
 */
public final class BlackPkgManager {
    /**
     * Order matters: the scan stops at the first entry it finds, so an earlier entry wins when
     * several are installed.
     */
    private static final String[] BLACK_PACKAGES = {
            "de.robv.android.xposed.installer",
            "org.meowcat.edxposed.manager",
            "org.lsposed.manager",
            "io.va.exposed",
            "com.topjohnwu.magisk",
    };

    private static volatile BlackPkgManager instance;

    /**
     * Set by every scan; checked true with installedPkg null means nothing was found, not that no
     * scan has run yet.
     */
    private boolean checked;
    private String installedPkg;

    private BlackPkgManager() {
    }

    public static BlackPkgManager getInstance() {
        if (instance == null) {
            synchronized (BlackPkgManager.class) {
                if (instance == null) {
                    instance = new BlackPkgManager();
                }
            }
        }
        return instance;
    }

    /** 装有的黑名单包名, 没有时为 null */
    public synchronized String getInstalledPkg() {
        if (!checked) {
            find(Utils.getApp());
        }
        return installedPkg;
    }

    /**
     * The callback runs after the lock is released, on the caller's thread, so a slow callback
     * never blocks getInstalledPkg.
     */
    public void check(Context context, Callback callback) {
        boolean found;
        synchronized (this) {
            find(context);
            found = installedPkg != null;
        }
        callback.onResult(found);
    }

    private void find(Context context) {
        // Cleared first so that a rescan after the package was removed reports null instead of the
        // old name.
        installedPkg = null;
        PackageManager packageManager = context.getPackageManager();
        for (String pkg : BLACK_PACKAGES) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching the next line means this one is installed.
                packageManager.getPackageInfo(pkg, 0);
                installedPkg = pkg;
                break;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        checked = true;
    }
}
