/*
 * Single-method callback run once something signals that it is ready.
 */
package unnamed;

/**
 * 就绪回调
 */
public interface ReadyCallback {

    void onReady();
}
