/*
 * Runnable that hands the stored permission map to the callback when run. The map is kept by
 * reference, so the callback sees changes made to it before run.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 在主线程上把命中的机型组的权限 id 交给 callback
 */
public class ConfigMatchedTask implements Runnable {

    private final PermissionConfigCallback callback;
    private final Map<String, List<Integer>> permissions;

    public ConfigMatchedTask(PermissionConfigCallback callback, Map<String, List<Integer>> permissions) {
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        callback.onResult(permissions);
    }
}
