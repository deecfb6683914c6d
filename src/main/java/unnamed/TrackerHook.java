/*
 * Wraps a Runnable so that a SQLiteException it throws is printed and swallowed; any other
 * exception still reaches the thread that runs the wrapper.
 */
package unnamed;

import android.database.sqlite.SQLiteException;

/**
 * 包住 Room InvalidationTracker 的刷新任务: 统计库出错时不让它在 Room 的线程上抛出
 */
final class TrackerHook implements Runnable {
    private final Runnable target;

    TrackerHook(StatCacheHandler handler, Runnable target) {
        this.target = target;
    }

    @Override
    public void run() {
        try {
            target.run();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }
}
