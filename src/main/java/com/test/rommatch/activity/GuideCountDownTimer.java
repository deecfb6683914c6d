/*
 * Drives the countdown label of PermissionVivoGuideActivity through its package-visible
 * countDownView field. Each tick shows the whole seconds left, and on finish the label is enabled
 * and given a decoded text.
 */
package com.test.rommatch.activity;

import android.os.CountDownTimer;

import com.quavafen.callshow.StringDecoder;

class GuideCountDownTimer extends CountDownTimer {
    final PermissionVivoGuideActivity activity;

    GuideCountDownTimer(PermissionVivoGuideActivity activity, long l, long l1) {
        super(l, l1);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.countDownView.setEnabled(true);
        activity.countDownView.setText(StringDecoder.decode(""));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Dividing by 500 and then by 2 truncates to whole seconds: 9,700 ms gives 19, then 9.
        int second = (int) (millisUntilFinished / 500);
        activity.countDownView.setText(String.valueOf(second / 2));
    }
}
