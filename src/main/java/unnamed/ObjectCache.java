/*
 * Process-wide registry that hands out one AlarmScheduler per name. A scheduler is created on the
 * first request for a name, keyed by the package name, a decoded suffix and the name, and later
 * requests for that name return the same instance.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;

public class ObjectCache {

    private Context context;
    private static ObjectCache instance = null;
    private static final String cacheSuffix = StringDecoder.decode("");

    private HashMap<String, AlarmScheduler> cache = new HashMap<>();

    /**
     * The application context is kept when available, so the singleton does not hold an activity;
     * if getApplicationContext returns null the given context is kept instead.
     */
    private ObjectCache(Context context) {
        Context ctx = context.getApplicationContext();
        if (ctx != null) {
            this.context = ctx;
        } else {
            this.context = context;
        }
    }

    /**
     * The context from the first call is the one kept; contexts passed on later calls are ignored.
     */
    public static ObjectCache getInstance(Context context) {
        if (instance == null) {
            instance = new ObjectCache(context);
        }

        if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return instance;
    }

    public AlarmScheduler getCache(String name) {
        // A null or empty name returns null, and nothing is created or cached.
        if (TextUtils.isEmpty(name)) {
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }
        AlarmScheduler ret;
        // The lookup and the creation happen under the map's lock, so two threads asking for the
        // same name get the same scheduler.
        synchronized (cache) {
            ret = cache.get(name);
            if (ret == null) {
                // The scheduler key is the package name, then the suffix, then the name; for a
                // name "x" that is packageName + suffix + "x".
                ret = new AlarmScheduler(context, context.getPackageName() + cacheSuffix + name);
                cache.put(name, ret);
            }
        }

        int hp = 12;
        int neg = 10;
        if (Math.floorDiv(hp, neg) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ret;
    }
}
