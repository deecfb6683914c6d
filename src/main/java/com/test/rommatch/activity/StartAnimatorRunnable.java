/*
 * Attaches the stored listener and then starts the animator, so the listener receives this run's
 * start and end callbacks. Each run adds the listener again, so two runs register it twice.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class StartAnimatorRunnable implements Runnable {
    public final ObjectAnimator animator;
    public final Animator.AnimatorListener listener;

    @Override
    public final void run() {
        int defaultValue = PermissionOppoA10AutoStartGuideActivity.DEFAULT_VALUE;
        animator.addListener(listener);
        animator.start();
    }

    public StartAnimatorRunnable(ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }
}
