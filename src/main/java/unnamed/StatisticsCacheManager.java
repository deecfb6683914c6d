/*
 * Process-wide reporter that sends statistics events to a StatCacheNetController after an
 * EventFilter check. init stores the filter and registers activity lifecycle callbacks on the
 * application, and it must run before report.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

public final class StatisticsCacheManager implements EventReporter {

    private static volatile StatisticsCacheManager instance;
    /**
     * Every report and flush goes through this controller.
     */
    private final EventReporter netController;
    private EventFilter filter;

    private StatisticsCacheManager(Context context) {
        this.netController = new StatCacheNetController(context);
    }

    /**
     * Uses double-checked locking on a volatile field. Only the first caller's context reaches the
     * controller; later contexts are ignored.
     */
    public static StatisticsCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsCacheManager.class) {
                if (instance == null) {
                    instance = new StatisticsCacheManager(context);
                }
            }
        }
        StatisticsCacheManager result = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    @Override
    public void flush() {
        // Delegates directly; nothing is buffered at this level.
        netController.flush();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Each call registers another lifecycle callback with the application.
     */
    public void init(EventFilter filter) {
        this.filter = filter;
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        Application application = service.getApplication();
        application.registerActivityLifecycleCallbacks(new StatisticsLifecycleCallbacks(this));
    }

    @Override
    public void report(String eventName, JSONObject params) {
        // Events the filter answers false for are sent; those it answers true for are only logged
        // as an error.
        if (!filter.shouldUploadEvent(eventName, params)) {
            netController.report(eventName, params);
        }else {
            StringUtils.logError("SV5EVVVdV0RSUm5yc2ljZ3Njf2pl",  "16+607qS166e0LS+0IueaNS7sdyfqdOMitSMk96GttWMktWsudC0gNWJvNKLhW/YirXXr5vQnJLXqL3es4ps", "bNuAhdiMtdOOs9WPlw==");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
