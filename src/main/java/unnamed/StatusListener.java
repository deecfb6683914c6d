package unnamed;

/**
 * Declares two no-argument callbacks, onReady and onFinish, that an implementer receives.
 */
public interface StatusListener {

    void onReady();

    void onFinish();
}
