/*
 * Contract for sending named events with JSON parameters and for flushing pending ones.
 */
package unnamed;

import org.json.JSONObject;

public interface EventReporter {
    void flush();

    void report(String name, JSONObject params);
}
