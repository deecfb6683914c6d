/*
 * Runnable singleton that, when run, opens the permission guide screen from the application
 * context held by PermissionManager, passing the default guide constant.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.GuideConstants;
import com.test.rommatch.util.PermissionManager;

public final class GuideLaunchRunnable implements Runnable {
    /**
     * Holds no state, so this single shared instance can be reused wherever the task is needed.
     */
    public static final GuideLaunchRunnable INSTANCE = new GuideLaunchRunnable();

    @Override
    public final void run() {
        int i = PermissionListFragment.REQUEST_CODE;
        PermissionGuideActivity.startGuideFromApp(PermissionManager.getInstance().getAppContext(), GuideConstants.DEFAULT_GUIDE);
    }

    private GuideLaunchRunnable() {
    }
}
