// Stand-in for DSBridge (wendu.dsbridge, DSBridge-Android), not served by the registries here: the handle an asynchronous
// JavaScript API answers through.
package wendu.dsbridge;

public interface CompletionHandler {
    void complete(String retValue);

    void setProgressData(String value);
}
