/*
 * Installs, on the View it receives, a click listener that finishes the given
 * HosAutoStartGuideActivity; requireNonNull makes a null activity fail when the listener is
 * installed rather than on a later tap.
 */
package com.test.rommatch.activity;

import android.view.View;

import java.util.Objects;

import unnamed.ResultConsumer;

public final class ActivityClickConsumer implements ResultConsumer {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void accept(Object o) {
        View view = (View) o;
        Objects.requireNonNull(activity);
        view.setOnClickListener(new AutoStartFinishClickListener(activity));
    }

    public ActivityClickConsumer(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
