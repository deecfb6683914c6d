/*
 * Wraps a Runnable so that a successful run happens at most once and its failures are printed
 * rather than propagated; the delay is only stored here.
 */
package unnamed;

public class DelayedRunnable implements Runnable {
    private Runnable runnable;
    public long delayMillis;
    public DelayedRunnable(Runnable runnable,long delay) {
        this.runnable = runnable;
        this.delayMillis = delay;
    }

    @Override
    public void run() {
        try {
            if (runnable != null) {
                runnable.run();
                // Clearing the reference after a successful run makes later run calls do nothing;
                // if the task throws, the reference stays set and a later call runs it again.
                runnable = null;
            }
        }catch (Throwable e){
            //NoClassDefFoundError 本身不是异常，而是错误 Error。它是 JVM 在类加载时如果找不到类定义所抛出的错误
            if(!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
