/*
 * Installs, on the View it receives, a click listener that finishes the given HosGuideActivity;
 * requireNonNull makes a null activity fail at install time instead of on tap.
 */
package com.test.rommatch.activity;

import android.view.View;

import java.util.Objects;

import unnamed.ResultConsumer;

public final class GuideClickConsumer implements ResultConsumer {
    public final HosGuideActivity activity;

    @Override
    public final void accept(Object o) {
        View view = (View) o;
        Objects.requireNonNull(activity);
        view.setOnClickListener(new GuideFinishClickListener(activity));
    }

    public GuideClickConsumer(HosGuideActivity activity) {
        this.activity = activity;
    }
}
