/*
 * Holds only the nested Callback interface; the private constructor prevents any instance from
 * being created.
 */
package unnamed;

/**
 * 自动修复 (无障碍) 的回调
 */
public final class AccessibilityCallbacks {

    private AccessibilityCallbacks() {
    }

    /** 自动修复走完时调用 */
    public interface Callback {
        void onFinished();
    }
}
