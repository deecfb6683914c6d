/*
 * Animator listener that takes the activity without keeping it; its end callback only calls the
 * adapter's default, which does nothing.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    AnimationEndListener(HosAutoStartGuideActivity activity) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
