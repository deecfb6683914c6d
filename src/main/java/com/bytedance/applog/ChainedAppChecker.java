/*
 * Decides app support by running HeytapOpenIdCheck first and asking the fallback checker only when
 * that check returns false. A null context gives false without running either check, and a null
 * fallback leaves the first result final.
 */
package com.bytedance.applog;

import android.content.Context;

public final class ChainedAppChecker implements AppChecker {
    public Checker<Boolean> checker;

    public final AppChecker fallback;

    public ChainedAppChecker(AppChecker appChecker) {
        checker = new HeytapOpenIdCheck();
        fallback = appChecker;
    }

    @Override
    public boolean check(Context context) {
        if (context == null) {
            return false;
        }
        boolean res = checker.get(context);
        if (fallback != null && !res) {
            return fallback.check(context);
        }
        return res;
    }
}
