/*
 * Callback that receives the new visibility state as a boolean.
 */
package unnamed;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visibility);
}
