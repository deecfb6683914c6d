/*
 * Runnable that, when run, hands the current DeviceInfoHolder info to the consumer given at
 * construction.
 */
package unnamed;

public final class ConsumerRunnable3 implements Runnable {
    public final ResultConsumer consumer;

    @Override
    public final void run() {
        this.consumer.accept(DeviceInfoHolder.getInfo());
    }

   public ConsumerRunnable3(ResultConsumer consumer) {
        
        this.consumer = consumer; 
    } 
}
