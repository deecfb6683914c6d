/*
 * Prepares and starts the Lottie animation on the received view. The view is made visible, pointed
 * at a decoded image-asset folder and a decoded animation asset, and given an
 * AnimationEndListener.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

import unnamed.ResultConsumer;

public final class LottieSetupConsumer implements ResultConsumer {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void accept(Object o) {
        LottieAnimationView view = (LottieAnimationView) o;
        Objects.requireNonNull(activity);
        view.setVisibility(View.VISIBLE);
        view.setImageAssetsFolder(StringDecoder.decode(""));
        view.setAnimation(StringDecoder.decode(""));
        // The listener is attached before playAnimation, so it is already registered for this run.
        view.addAnimatorListener(new AnimationEndListener(activity));
        view.playAnimation();
    }

    public LottieSetupConsumer(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
