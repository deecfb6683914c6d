/*
 * Starts a five-second countdown that ticks about every 500 ms and passes each tick to a
 * WebTickTarget through CountdownTicker. launch is the only way in, and the private constructor
 * creates and starts the timer straight away, so the returned launcher already has a running
 * countdown.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.WebTickTarget;

import java.util.concurrent.TimeUnit;

public class CountdownLauncher {

    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private CountDownTimer timer;

    private CountdownLauncher(WebTickTarget tickTarget) {
        timer = new CountdownTicker(this, TIMEOUT_MILLIS, 500, tickTarget);
        timer.start();
    }

    public static CountdownLauncher launch(WebTickTarget tickTarget) {
        CountdownLauncher countdownLauncher = new CountdownLauncher(tickTarget);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return countdownLauncher;
    }

}
