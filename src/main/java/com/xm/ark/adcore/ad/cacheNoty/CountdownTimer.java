/*
 * Counts elapsed time toward a fixed total on an Android Handler, calling onTick about once per
 * period and onFinish once the total is reached. start() stamps the clock and posts message 1.
 * Each handled message adds the real time since the previous stamp to elapsedTime, then either
 * finishes or schedules the next message. resume() cancels the pending message, adds the gap since
 * the last stamp and reports one tick without scheduling another. reset() zeros the count, and all
 * shared fields are guarded by the instance's monitor.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.Objects;

/**
 * <p/>倒计时器
 */
public abstract class CountdownTimer {

    /**
     * 每tick时间（ms）间隔的回调
     */
    public abstract void onTick(long tickMs);

    /**
     * 任务做完的时候的回调
     */
    public abstract void onFinish(long elapsedTime);

    /**
     * 倒计时总时长
     */
    private final long totalMillis;

    /**
     * 每tick时间间隔
     */
    private final long periodMillis;

    /**
     * SystemClock.elapsedRealtime() stamp of the last accounting step; each step measures from it
     * and then replaces it.
     */
    private long lastElapsedTime;

    /**
     * Time counted toward totalMillis so far; only reset() sets it back to zero.
     */
    private long elapsedTime = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the timer, so that
     * thread must have a Looper and all callbacks run on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                boolean stopped = isStopped(CountdownTimer.this);
                if (!stopped) {
                    final long now = lastElapsedTime;
                    lastElapsedTime = SystemClock.elapsedRealtime();
                    final long elapsedTime0 = lastElapsedTime - now;

                    elapsedTime += elapsedTime0;

                    // 判断是否大于或等于从倒计时完成
                    if ((totalMillis) <= elapsedTime) {
                        onFinish(elapsedTime);
                    } else {
                        onTick(elapsedTime);

                        // 计算下次ticket到来的延迟时间
                        long delay = (totalMillis) - elapsedTime;

                        // Aligns the next message to a period boundary. Example: period 1000,
                        // total 5000, elapsedTime 2300 and no time lost since the stamp gives
                        // delay = 1000 - 300 = 700, so the next tick lands at 3000; when less than
                        // a period remains, the plain remainder is used so the finish is not
                        // overshot.
                        if (delay > periodMillis) {
                            delay = lastElapsedTime + periodMillis
                                    - SystemClock.elapsedRealtime() - elapsedTime % periodMillis;
                        }

                        // If the callbacks ran past the boundary, whole periods are skipped until
                        // the delay is no longer negative.
                        while (delay < 0) {
                            delay += periodMillis;
                        }

                        sendMessageDelayed(obtainMessage(1), delay);
                    }

                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };

    /**
     * @param millisInFuture    倒计时总时长
     * @param countDownInterval ticket的间隔
     */
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        totalMillis = millisInFuture;
        periodMillis = countDownInterval;
    }

    // Checked before each tick; this class never reports a stopped timer.
    static boolean isStopped(CountdownTimer timer) {
        Objects.requireNonNull(timer);
        return false;
    }

    /**
     * 开始用时计数
     */
    public synchronized CountdownTimer start() {
        // A count already at or past the total, for example after a full run without reset(),
        // finishes at once and posts nothing.
        if (totalMillis <= elapsedTime) {
            onFinish(elapsedTime);
            return this;
        }
        lastElapsedTime = SystemClock.elapsedRealtime();

        // Delivered immediately; that first message measures almost no elapsed time and issues the
        // first tick.
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    public synchronized CountdownTimer resume() {
        handler.removeMessages(1);

        final long now = lastElapsedTime;
        lastElapsedTime = SystemClock.elapsedRealtime();
        final long elapsedTime0 = lastElapsedTime - now;

        elapsedTime += elapsedTime0;
        onTick(elapsedTime);
        return this;
    }

    public synchronized void reset() {
        // Neither cancels a pending message nor restamps lastElapsedTime, so a running loop keeps
        // going and counts again from zero.
        elapsedTime = 0;
    }

}
