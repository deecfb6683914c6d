/*
 * Holds one process-wide flag in a single eagerly created instance. startSession sets it and
 * clearSession resets it, and all three methods synchronize on the instance, so a read sees the
 * latest write from any thread.
 */
package unnamed;

/**
 * 一次权限修复的会话: 从权限列表去系统设置页 (或一键修复) 开始, 回到列表、修复结束或列表页关闭时结束
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private boolean active;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startSession() {
        active = true;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void clearSession() {
        active = false;
    }
}
