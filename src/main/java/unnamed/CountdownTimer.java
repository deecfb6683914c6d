/*
 * Runs a task repeatedly on a single daemon Timer thread and skips ticks while paused. Ticks that
 * fall in a pause are lost, not run later, and every scheduled task shares the same thread.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 可暂停的重复计时: schedule 后按周期在后台线程执行任务, pause 期间到点的执行被跳过
 */
public class CountdownTimer {

    /**
     * A daemon thread does not keep the process alive.
     */
    private final Timer timer = new Timer(true);
    /**
     * volatile, so the timer thread sees a pause set from another thread on its next tick.
     */
    private volatile boolean paused;

    public void schedule(Runnable task, long delayMillis, long periodMillis) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!paused) {
                    task.run();
                }
            }
        }, delayMillis, periodMillis);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
