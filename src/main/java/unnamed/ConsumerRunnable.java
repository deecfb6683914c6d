/*
 * A Runnable that passes DeviceInfoHolder.getInfo() to the given consumer, reading the info when
 * run rather than when constructed.
 */
package unnamed;

public final class ConsumerRunnable implements Runnable {
    public final ResultConsumer consumer;

    public final void run() {
        this.consumer.accept(DeviceInfoHolder.getInfo());
    }

    public ConsumerRunnable(ResultConsumer consumer) {
        this.consumer = consumer;
    }
}
