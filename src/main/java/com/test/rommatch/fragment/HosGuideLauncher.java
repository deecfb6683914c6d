/*
 * Runnable singleton that starts HosGuideActivity from the application context held by
 * PermissionManager, passing the fixed argument 1.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.HosGuideActivity;
import com.test.rommatch.util.PermissionManager;

public final class HosGuideLauncher implements Runnable {
    /**
     * Holds no state, so the private constructor and this one instance are all callers need.
     */
    public static final HosGuideLauncher INSTANCE = new HosGuideLauncher();

    @Override
    public final void run() {
        int i = PermissionListFragment.REQUEST_CODE;
        HosGuideActivity.start(PermissionManager.getInstance().getAppContext(), 1);
    }

    private HosGuideLauncher() {
    }
}
