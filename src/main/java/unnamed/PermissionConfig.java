/*
 * getItems returns the PermissionItem entries, each a permission type paired with its intent
 * provider.
 */
package unnamed;

import java.util.List;

/**
 * 自动修复要处理的权限项 (PermissionManager.findIntent 由此找设置页)
 */
public interface PermissionConfig {
    List<PermissionItem> getItems();
}
