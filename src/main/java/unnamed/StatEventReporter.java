/*
 * Contract for reporting stat events with a page and extra text. Variants take first and last
 * flags, or a code and message.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

public interface StatEventReporter {
    static boolean begin() {
        StringDecoder.decode("");
        return true;
    }

    int reportWithFlags(String event, String page, String ext, boolean isFirst, boolean isLast);

    void reportSimple(String event, String page, String ext);

    void reportWithCode(String event, String page, String ext, int code, String msg);

    /**
     * Interface fields are implicitly static, so begin() runs once, when the interface is
     * initialized.
     */
    final boolean started = begin();
}
