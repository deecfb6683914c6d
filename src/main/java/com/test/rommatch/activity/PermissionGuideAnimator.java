/*
 * Singleton consumer that stops a Lottie animation view handed to it as a plain Object, by
 * cancelling its animation and removing all of its update listeners.
 */
package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ResultConsumer;

public final class PermissionGuideAnimator implements ResultConsumer {

    public static final PermissionGuideAnimator instance = new PermissionGuideAnimator();

    private PermissionGuideAnimator() {
    }

    @Override
    public final void accept(Object t1) {
        // Any argument that is not a LottieAnimationView throws ClassCastException, and null
        // throws NullPointerException at the first call.
        LottieAnimationView lav = (LottieAnimationView) t1;
        int guideState = PermissionGuideActivity.defaultCode;
        lav.cancelAnimation();
        lav.removeAllUpdateListeners();
    }
}
