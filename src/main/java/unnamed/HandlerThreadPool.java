/*
 * Spreads Runnables over two background HandlerThreads and posts each one to the handler whose
 * queue holds the fewest messages at that moment. startThreads must run before postDelayed or
 * removeCallbacks, because the handlers array holds only nulls until then. Each
 * PendingCountHandler keeps its own count of messages: the count goes up when a message is queued
 * and down after it is dispatched. postDelayed reads these counts to choose where a task goes.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * 分担并发执行任务
 *
 */
public class HandlerThreadPool {

    //Handler数量,开启2个线程分担任务
    private final PendingCountHandler[] handlers = new PendingCountHandler[2];

    /**
     * Removes r from both threads' queues, because postDelayed may have placed it on either one.
     */
    public void removeCallbacks(Runnable r) {

        for (PendingCountHandler handler : handlers) {

            handler.removeCallbacks(r);
        }

    }

    /**
     * 开启线程
     */
    public void startThreads() {

        for (int i = 0; i < handlers.length; i++) {

            // Each thread is named with its index, e.g. index 1 gives a name ending in "-1".
            HandlerThread thread = new HandlerThread(StringUtils.concat("com.example.base.HandlerThread-", i));
            thread.start();
            // getLooper blocks until the started thread has prepared its Looper, so each handler
            // runs its tasks on its own thread.
            handlers[i] = new PendingCountHandler(thread.getLooper());

        }

    }

    /**
     * 分担任务：交给待处理消息最少的 Handler
     */
    public void postDelayed(Runnable task, long delayInMillis) {

        // Starts from the first handler and switches only on a strictly smaller count, so ties go
        // to the lower index: counts 3 and 3 pick handler 0, while counts 3 and 1 pick handler 1.
        PendingCountHandler handler = handlers.length > 0 ? handlers[0] : null;

        for (PendingCountHandler testHandler : handlers) {

            if (testHandler.pendingCount < handler.pendingCount) {

                handler = testHandler;
            }
        }

        if (handler != null) handler.postDelayed(task, delayInMillis);

    }

    /**
     * 调用具体任务
     */
    private static class PendingCountHandler extends Handler {

        /**
         * Number of messages queued on this handler that have not yet been dispatched.
         */
        private int pendingCount = 0;

        PendingCountHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The count drops only after the task has run, so a task that is still running counts
            // as pending.
            pendingCount--;
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMs) {
            // postDelayed ends in sendMessageAtTime, so every task posted by the pool is counted
            // here before it is queued.
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMs);
        }

    }

}
