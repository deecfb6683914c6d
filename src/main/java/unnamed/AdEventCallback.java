/*
 * Callback for logging event ids at three levels, plus named numeric values.
 */
package unnamed;

public interface AdEventCallback {

    void logInfo(String eventId);

    void logDebug(String eventId);

    void logEvent(String eventId);

    void logValue(String key, double value);

}
