/*
 * Holds two lazily created static schedulers: a HandlerThreadPool for delayed posts and removals,
 * and a ThreadPoolExecutor for immediate tasks. Each is created and started on first use.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {
    private static HandlerThreadPool scheduler;

    /**
     * ensureScheduler is synchronized, so concurrent first calls create and start a single
     * HandlerThreadPool.
     */
    public static void postDelayed(Runnable runnable,long delayTime){
        ensureScheduler();
        scheduler.postDelayed(runnable,delayTime);
    }

    private static ThreadPoolExecutor executor;

    public static void execute(Runnable block) {
        try {
            if (executor == null) {
                // 10 core threads, up to 128 with a 30 s keep-alive; because the
                // LinkedBlockingQueue is unbounded, tasks queue once 10 threads are busy and the
                // pool never grows past 10.
                executor = new ThreadPoolExecutor(10, 128, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory(""));
            }

            executor.execute(block);

        }catch (Exception e){
            // Exceptions from creation or execute, such as a rejection, are swallowed and the task
            // then never runs.
            return;
        }
    }

    private static synchronized void ensureScheduler(){
        if(scheduler == null){
            scheduler = new HandlerThreadPool();
            scheduler.startThreads();
        }
    }

    /**
     * Removes pending posts of runnable from the scheduler rather than running it.
     */
    public static synchronized void runOnWorkThread(Runnable runnable){
        ensureScheduler();
        scheduler.removeCallbacks(runnable);
    }

    public static class NamedThreadFactory implements ThreadFactory {
        String namePrefix;

        NamedThreadFactory(String namePrefix) {
            this.namePrefix = namePrefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Every thread gets the prefix itself as its name, with no counter, so the pool's
            // threads share one name.
            return new Thread(r, namePrefix);
        }
    }
}
