/*
 * Adapts Android's CountDownTimer so that each tick calls handleTick on the handler of the given
 * WebTickTarget.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.WebTickTarget;

class CountdownTicker extends CountDownTimer {

    final WebTickTarget target;

    CountdownTicker(CountdownLauncher launcher, long millisInFuture, long countDownInterval,
                           WebTickTarget tickTarget) {
        super(millisInFuture, countDownInterval);
        this.target = tickTarget;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining time is ignored and every tick reports 0, so the handler learns only that
        // a tick happened, not how much time is left.
        this.target.handler.handleTick(0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onFinish() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
