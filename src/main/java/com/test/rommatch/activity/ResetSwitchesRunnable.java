package com.test.rommatch.activity;

import android.view.View;

public final class ResetSwitchesRunnable implements Runnable {
    public final PermissionOppoAutoStartGuideActivity.SwitchAnimationListener.SwitchResetListener holder;

    @Override
    public final void run() {
        PermissionOppoAutoStartGuideActivity.SwitchAnimationListener.SwitchResetListener holder = this.holder;
        holder.parent.activity.fingerImage.setVisibility(View.GONE);
        holder.parent.activity.switchBtn2.setChecked(false);
        holder.parent.activity.switchBtn3.setChecked(false);
    }

    public ResetSwitchesRunnable(
            PermissionOppoAutoStartGuideActivity.SwitchAnimationListener.SwitchResetListener holder) {
        this.holder = holder;
    }
}
