/*
 * Reports an operation's outcome as a success flag and an error message.
 */
package unnamed;

public interface ResultCallback {
    void onResult(boolean success, String errorMsg);
}
