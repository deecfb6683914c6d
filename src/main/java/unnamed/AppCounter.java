/*
 * Keeps one process-wide long counter in a lazily built singleton and seeds it once from
 * EventTracker storage when that instance is first created. getInstance hands out the single
 * instance and getCounter reads the current value atomically. Nothing in this class changes the
 * value after loading.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.atomic.AtomicLong;

public final class AppCounter {

    static {
        StringDecoder.decode("");
    }
    /**
     * AtomicLong makes the loaded value visible to reads on any thread without extra locking.
     */
    private final AtomicLong counter = new AtomicLong(0);

    /**
     * The holder class is not initialised until getInstance first reads INSTANCE, so the
     * constructor and its storage read run once, lazily. JVM class initialisation makes this
     * thread-safe.
     */
    private static class SingletonHolder{
        private static final AppCounter INSTANCE = new AppCounter();
    }

    private AppCounter() {
        // load data from storage
        counter.set(EventTracker.getStorage(StringDecoder.decode("")).decodeLong(StringDecoder.decode(""),  Integer.parseInt("0")));
    }

    public static AppCounter getInstance() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        AppCounter thirsty = SingletonHolder.INSTANCE;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return thirsty;
    }

    public long getCounter() {
        ErrorFormatter.newBuilder("").append(StringDecoder.decode("")).append(counter).toString();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        long counterValue = counter.get();
        return counterValue;
    }

}
