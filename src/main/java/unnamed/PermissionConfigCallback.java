/*
 * The map goes from a group key to permission ids; implementations must treat null as no usable
 * config.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * RomMatchHelper.loadPermissionConfig 的结果: 命中的机型组的权限 id, 没有配置/没有命中/出错时为 null
 */
public interface PermissionConfigCallback {
    void onResult(Map<String, List<Integer>> permissions);
}
