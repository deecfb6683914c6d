/*
 * Pairs a permission type id with an IntentProvider. The item stores the provider rather than an
 * Intent, so an Intent is only made when getIntent is called.
 */
package unnamed;

import android.content.Intent;

/**
 * 自动修复里的一项权限: 类型 (权限 id) 与打开它的设置页的 Intent
 */
public class PermissionItem {

    private final int type;
    private final IntentProvider intentProvider;

    public PermissionItem(int type, IntentProvider intentProvider) {
        this.type = type;
        this.intentProvider = intentProvider;
    }

    public int getType() {
        return type;
    }

    public IntentProvider getIntentProvider() {
        return intentProvider;
    }

    public interface IntentProvider {
        Intent getIntent();
    }
}
