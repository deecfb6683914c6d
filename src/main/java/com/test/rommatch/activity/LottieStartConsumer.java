/*
 * Stateless singleton that stops the animation on the received Lottie view and then removes every
 * animator listener, so a later setup starts without listeners left from earlier runs.
 */
package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ResultConsumer;

public final class LottieStartConsumer implements ResultConsumer {
    public static final LottieStartConsumer INSTANCE = new LottieStartConsumer();

    @Override
    public final void accept(Object o) {
        LottieAnimationView view = (LottieAnimationView) o;
        int defaultCode = PermissionGuideActivity.defaultCode;
        view.cancelAnimation();
        view.removeAllAnimatorListeners();
    }

    private LottieStartConsumer() {
    }
}
