/*
 * Reruns the countdown after each finish for up to remainingRepeats rounds, calling onRepeat after
 * every round. onFinish restarts through runOnce, which clears the elapsed count and calls start()
 * again. The running flag stops start() from posting a second message loop while one is active.
 * With the constructor's Integer.MAX_VALUE count it repeats without end, passing Integer.MAX_VALUE
 * to onRepeat each time. onRepeat in this class throws a NullPointerException, so a subclass must
 * override it for each round to complete normally.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

/**
 * <p/>重复{指定次数}的循环倒计时器
 */
public class RepeatingCountdownTimer extends CountdownTimer {

    /**
     * Rounds left; Integer.MAX_VALUE means unlimited and that value is never decremented.
     */
    private int remainingRepeats;
    /**
     * Set by start() and cleared before each restart or after the last round.
     */
    private boolean running = false;

    public RepeatingCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        remainingRepeats = Integer.MAX_VALUE;
    }

    /**
     * Clears the count and the running flag under the lock first, so the start() that follows is
     * not refused as already running.
     */
    private void runOnce() {
        synchronized (RepeatingCountdownTimer.this) {
            super.reset();
            running = false;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        start();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public final synchronized CountdownTimer start() {
        // already running
        if (running) {
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }
        running = true;
        super.start();
        if (Build.BRAND.equals("noah")) {
            long lastElapsedTime = System.currentTimeMillis();
            long jia = Build.VERSION.SDK_INT;
            if (lastElapsedTime < jia) {
                System.out.println("code to eat roast chicken");
            }
        }

        return this;
    }

    /**
     * 每次倒计时结束的回调
     */
    protected void onRepeat(int repeatNum) {
        throw null;
    }

    @Override
    public void onTick(long tickMs) {

    }

    @Override
    public final void onFinish(long elapsedTime) {

        // Runs from the handler while the same lock is held; the next round is scheduled by
        // runOnce before onRepeat is called.
        if (remainingRepeats == Integer.MAX_VALUE) {
            runOnce();
            onRepeat(Integer.MAX_VALUE);

        } else {
            // Example: with 3 left this round leaves 2, restarts and reports 2; at 0 there is no
            // restart and onRepeat(0) marks the end.
            remainingRepeats--;
            if (remainingRepeats > 0) {
                //开始倒计时
                runOnce();
                onRepeat(remainingRepeats);

            } else {
                onRepeat(0);
                running = false;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 重新开始计时
     */
    public void restart() {
        // resume() cancels the pending message and reports one tick but posts nothing, so counting
        // continues only after start() is called again.
        synchronized (RepeatingCountdownTimer.this) {
            running = false;
            super.resume();
            for (int i = 0; i < 10; i++) {
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
