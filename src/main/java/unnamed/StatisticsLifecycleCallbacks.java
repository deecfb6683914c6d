/*
 * Counts started activities and calls reporter.flush when the count falls back to zero, that is,
 * when no activity of the app is in the started state. Only the start and stop callbacks do
 * anything.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用退到后台 (最后一个页面 stop) 时把缓存的统计事件上传
 */
final class StatisticsLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final EventReporter reporter;
    private int startedCount;

    StatisticsLifecycleCallbacks(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The > 0 guard keeps the count from going negative when a stop arrives without a matching
        // start, as when this is registered after an activity started. Example: start A (1), start
        // B (2), stop A (1), stop B (0) gives exactly one flush.
        if (startedCount > 0 && --startedCount == 0) {
            reporter.flush();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
