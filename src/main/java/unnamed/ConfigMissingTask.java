/*
 * Runnable that passes null to the callback when run, the same result as ConfigErrorTask.
 */
package unnamed;

/**
 * 在主线程上告诉 callback: 没有可用的权限配置
 */
public class ConfigMissingTask implements Runnable {

    private final PermissionConfigCallback callback;

    public ConfigMissingTask(PermissionConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(null);
    }
}
