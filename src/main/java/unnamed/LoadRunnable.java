/*
 * When run, sets a ReportCallback built from chain and controller as the controller's listener, on
 * whichever thread runs it; it does nothing else.
 */
package unnamed;

/**
 * AdLoaderChain.preloadAll：给一个统计控制器挂上上报激活预判的回调（ReportCallback）
 */
public final class LoadRunnable implements Runnable {

    private final AdLoaderChain chain;
    private final AdLoadController controller;

    public LoadRunnable(AdLoaderChain chain, AdLoadController controller) {
        this.chain = chain;
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.setListener(new ReportCallback(chain, controller));
    }
}
