/*
 * Runs a RouteTask and turns any Exception it throws into a false result after printing the stack
 * trace, so callers get a plain boolean.
 */
package unnamed;

/**
 * Runs a routing attempt: true when it found where to go, false when it found nothing or failed.
 */
public final class RouteTaskRunner {

    private RouteTaskRunner() {
    }

    public static boolean tryRun(RouteTask task) {
        try {
            return task.run();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public interface RouteTask {
        boolean run() throws Exception;
    }
}
