package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.Consumer;

public final class PermissionGuideAnimator implements Consumer {

    public static final PermissionGuideAnimator instance = new PermissionGuideAnimator();

    private PermissionGuideAnimator() {
    }

    @Override
    public final void accept(Object t1) {
        LottieAnimationView lav = (LottieAnimationView) t1;
        int guideState = PermissionGuideActivity.guideState;
        lav.cancelAnimation();
        lav.removeAllUpdateListeners();
    }
}
