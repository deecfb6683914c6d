/*
 * Helpers for a FileDownloader-based download service. Each notify or check method decides whether
 * a task can stop early. If it can, the method pushes a snapshot message into the library's
 * MessageSnapshotFlow and returns true; otherwise it returns false so the caller carries on. The
 * class also keeps a process-wide application Context, written by setAppContext and read by
 * getAppContext. It builds thread pools whose threads are named through NamedThreadFactory.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadUtils {

    /**
     * Returns false without sending anything unless the monitor reports the model as downloading;
     * otherwise it inflows a warn snapshot carrying the model's soFar and total bytes.
     */
    public static boolean notifyCompleted(int downloadId, FileDownloadModel model, com.liulishuo.filedownloader.IThreadPoolMonitor filePathGetter, boolean forceReDownload) {
        if (!filePathGetter.isDownloading(model)) {
            return false;
        }
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchWarn(downloadId, model.getSoFar(),
                model.getTotal(), forceReDownload));
        return true;
    }

    /**
     * Reuse of an earlier file is reported only when re-download is not forced, a path is given
     * and something exists at that path; each failed check returns false, so the caller goes on to
     * download.
     */
    public static boolean notifyExistingFile(int downloadId, String originPath, boolean forceReDownload, boolean isDirectory) {
        if (forceReDownload) {
            return false;
        }

        if (originPath == null) {
            return false;
        }

        File existingFile = new File(originPath);
        if (!existingFile.exists()) {
            return false;
        }

        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchCanReusedOldFile(downloadId, existingFile, isDirectory));
        return true;
    }

    /**
     * Static holder for the application Context, null until setAppContext runs, so callers of
     * getAppContext depend on that call having happened first.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static ThreadPoolExecutor createThreadPool(int threadPoolSize, String namePostfix) {
        // Fixed-size pool: core and max are both threadPoolSize, and the unbounded queue makes
        // extra tasks wait instead of adding threads. Because of allowCoreThreadTimeOut, even core
        // threads end after 15 idle seconds.
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 15, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(namePostfix));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static ThreadPoolExecutor createCachedThreadPool(String namePostfix) {
        // Starts with no threads. The SynchronousQueue hands each task straight to an idle thread,
        // or a new one is created when none is free. Idle threads end after 15 seconds.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 15, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), new NamedThreadFactory(namePostfix));
    }

    /**
     * Builds threads in the creating thread's group, naming each one "FileDownloader-" plus the
     * postfix, followed by what StringUtils.appendCounter adds from this factory's own counter,
     * which starts at 1.
     */
    static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        NamedThreadFactory(String postfix) {
            group = Thread.currentThread().getThreadGroup();
            int state = ClassFlags.state;
            namePrefix = StringUtils.concat("FileDownloader-", postfix);
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    StringUtils.appendCounter(threadNumber, new StringBuilder().append(namePrefix)),
                    0);

            // A new Thread inherits daemon status and priority from the thread that creates it, so
            // both are reset here: pool threads are non-daemon and run at normal priority.
            if (t.isDaemon())
                t.setDaemon(false);

            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

    /**
     * The monitor is asked for another running task with the same temp path only when both paths
     * are non-null. A nonzero result is a conflict, reported as a PathConflictException snapshot,
     * and true is returned. Example: task 7 finds task 3 using its temp file, so code is 3 and
     * task 7 receives the exception.
     */
    public static boolean checkPathConflict(int id, long soFarBytes, String targetFilePath, String tempFilePath, com.liulishuo.filedownloader.IThreadPoolMonitor filePathGetter) {
        if (tempFilePath != null && targetFilePath != null) {
            final int code = filePathGetter.findRunningTaskIdBySameTempPath(tempFilePath, id);
            if (code != 0) {
                final PathConflictException exception = new PathConflictException(code, targetFilePath, tempFilePath);
                com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchException(id, soFarBytes, exception));
                return true;
            }
        }
        return false;
    }

    public static void setAppContext(Context appContext) {
        DownloadUtils.appContext = appContext;
    }
}
