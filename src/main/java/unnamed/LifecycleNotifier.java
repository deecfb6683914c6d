/*
 * Callers pair each addListener with a removeListener to stop callbacks to that listener.
 */
package unnamed;

/**
 * 进程前后台切换的通知者: 切换时回调登记的监听
 */
public interface LifecycleNotifier {
    void addListener(VisibilityListener listener);

    void removeListener(VisibilityListener listener);
}
