/*
 * Two independent checks that the caller combines. isSupported asks PermissionManager about this
 * ROM, and isPending asks SessionManager whether a repair session is active.
 */
package unnamed;

import com.test.rommatch.util.PermissionManager;

/**
 * 自动修复的一项结果到来时, 列表页是否要转到"修复中"的进度页: 本机 ROM 支持修复, 且有一次修复会话未结束
 */
public final class RepairCondition {

    private RepairCondition() {
    }

    public static boolean isSupported() {
        return PermissionManager.getInstance().isSupported();
    }

    public static boolean isPending() {
        return SessionManager.getInstance().isActive();
    }
}
