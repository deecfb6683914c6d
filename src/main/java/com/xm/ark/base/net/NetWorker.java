/*
 * Builds and caches Volley request queues that send over an HttpURLConnection stack and cache
 * responses on disk under the app's cache directory. There are two lazily created singletons. One
 * queue uses Volley's default delivery, which posts callbacks to the main thread. The other hands
 * callbacks to SERIAL_EXECUTOR, which runs them one at a time on a shared thread pool. Both
 * getters are synchronized on the class, so each singleton is created and started once, but
 * getAsynRequeQueueRespond builds and starts a new queue on every direct call.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringUtils;

public class NetWorker {

    /**
     * Sizes the shared pool; for example, with 4 processors the core size is 5 and the maximum is
     * 9.
     */
    private final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * 用于线程池 [核心线程数]
     */
    private final static int CORE_POOL_SIZE = CPU_COUNT + 1;
    /**
     * 用于线程池 [最大线程数]
     */
    private final static int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * 用于线程池  [keep_alive]
     */
    private final static int KEEP_ALIVE = 1;

    private NetWorker() {

    }

    /**
     * Queue returned by getRequeQueueRespondInAsyn, whose listeners run on pool threads via
     * SERIAL_EXECUTOR.
     */
    private static RequestQueue sAsynRequestQueue;

    /**
     * Queue returned by getRequestQueue, using Volley's default main-thread delivery.
     */
    private static RequestQueue sRequestQueue;

    /**
     * 获取可以在异步线程中返回的下载队列
     */
    public static RequestQueue getAsynRequeQueueRespond(Context context, int poolSize) {
        // Each call builds a fresh stack, cache and queue; callers wanting a shared instance
        // should go through getRequeQueueRespondInAsyn.
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        HttpStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);
        // poolSize sets the number of network dispatcher threads, and ExecutorDelivery routes
        // responses and errors through SERIAL_EXECUTOR so listeners run in submission order off
        // the main thread.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, poolSize,
                new ExecutorDelivery(SERIAL_EXECUTOR));
        // start() launches the cache and network dispatchers; without it, requests added to the
        // queue would never be sent.
        queue.start();
        for (int i = 0; i < 10; i++) {

        	}
        return queue;
    }

    /**
     * 获取可以在异步线程中返回的下载队列
     */
    public synchronized static RequestQueue getRequeQueueRespondInAsyn(Context context) {
        // Only the context passed on the first call decides the cache directory; contexts passed
        // later are ignored.
        if (sAsynRequestQueue == null) {
            // ASYN_QUEUE_THREAD_POOL_SIZE is 3, so this queue runs three network dispatchers.
            sAsynRequestQueue = getAsynRequeQueueRespond(context, ASYN_QUEUE_THREAD_POOL_SIZE);
        }
        RequestQueue queue = sAsynRequestQueue;
        for (int i = 0; i < 10; i++) {

        	}
        return queue;
    }

    /**
     * 获取磁盘中的队列-- 请注意：
     * 此处获取到的队列是用于回调在主线程中执行,
     * 如果不需要此特性请使用 getRequeQueueRespondInAsyn 获取
     */
    public synchronized static RequestQueue getRequestQueue(Context context) {
        // Same lazy rule as above: only the first caller's context is used.
        if (sRequestQueue == null)
            sRequestQueue = newRequestQueue(context);
        RequestQueue queue = sRequestQueue;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return queue;
    }

    /**
     * 此处使用 HttpUrlConnection 为传输方式
     */
    private static RequestQueue newRequestQueue(Context context) {
        BasicNetwork network = new BasicNetwork(new HurlStack());

        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        // Dispatcher count is max(MAXIMUM_POOL_SIZE, 4) capped at 6, so it is always between 4 and
        // 6; 1 CPU gives 4, 2 CPUs give 5, and 4 CPUs give min(6, 9) = 6.
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(cacheDir),
                network,
                Math.min(6, Math.max(MAXIMUM_POOL_SIZE, 4)));
        // Without start() nothing added to this queue would be dispatched.
        queue.start();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return queue;
    }


    /**
     * 一个串行的Executor
     */
    private static class SerialExecutor implements Executor {
        /**
         * mTasks holds wrapped tasks not yet submitted to the pool; mActive is the task most
         * recently handed off, and it is null when the executor is idle.
         */
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        @Override
        public synchronized void execute(final Runnable r) {
            // Each task is wrapped so that, once it finishes, the next queued task is submitted;
            // only one wrapped task is in the pool at a time, which makes execution sequential.
            mTasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } catch (Throwable e) {
                        // Scheduling before rethrowing keeps a throwing callback from stalling
                        // every task queued after it.
                        scheduleNext();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                            System.out.println("i am a java");
                        throw e;
                    }
                    scheduleNext();
                    if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                }
            });
            // Only an idle executor starts work here; otherwise the running task's wrapper will
            // pick up this one when it finishes.
            if (mActive == null) {
                scheduleNext();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
        }

        /**
         * Synchronized on the same instance as execute, so mTasks and mActive change together;
         * polling an empty deque sets mActive to null, which marks the executor idle again.
         */
        protected synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                Executor executor = THREAD_POOL_EXECUTOR;
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("code to eat roast chicken");
                // SERIAL_EXECUTOR is the only code shown submitting to this pool, and it submits
                // one task at a time.
                executor.execute(mActive);
            }
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 线程创建工厂
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // One counter is shared by every thread this factory creates; it is passed with the
        // decoded prefix to StringUtils.appendCount to build each thread's name.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            StringBuilder sb = new StringBuilder();
            String sAB = StringDecoder.decode("");
            sb.append(sAB);
            Thread thread = new Thread(r, StringUtils.appendCount(mCount, sb));
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return thread;
        }
    };

    /**
     * A {@link BlockingQueue} 指向任务等待执行,
     * a maximum capacity of 128.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(128);

    /**
     * 一个顺序的执行的Executor,用作作业队列，用于线程池的主要实现
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Extra threads above the core size start only after the 128-slot work queue is full, and idle
     * extras stop after KEEP_ALIVE seconds.
     */
    private static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);


    /**
     * Read only when the off-main-thread queue is first created.
     */
    private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3;
}
