/*
 * Hides the activity's finger image and unchecks its second and third switches, reading the
 * activity's fields directly, so it must run after those fields are assigned.
 */
package com.test.rommatch.activity;

import android.view.View;

public final class ResetSwitchesRunnable implements Runnable {
    public final PermissionOppoAutoStartGuideActivity activity;

    @Override
    public final void run() {
        activity.fingerImage.setVisibility(View.GONE);
        activity.switchBtn2.setChecked(false);
        activity.switchBtn3.setChecked(false);
    }

    public ResetSwitchesRunnable(PermissionOppoAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
