/*
 * Runnable that, when run, passes the current DeviceInfoHolder.getInfo() value to the stored
 * consumer on whichever thread runs it.
 */
package unnamed;

public final class ConsumerRunnable2 implements Runnable {
    public final ResultConsumer consumer;

    @Override
    public final void run() {
        consumer.accept(DeviceInfoHolder.getInfo());
    }

    public ConsumerRunnable2(ResultConsumer consumer) {
        this.consumer = consumer;
    }
}
