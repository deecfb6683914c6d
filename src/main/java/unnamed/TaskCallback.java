/*
 * A callback pair that tells a listener when a task starts and when it stops.
 */
package unnamed;

public interface TaskCallback {
    void onStart();

    void onStop();
}
