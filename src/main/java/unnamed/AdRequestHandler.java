/*
 * Decides, per request, whether to answer with code 5 instead of 0, based on a set of keys
 * gathered during the current day. updateConfig must run first: it stores the percentage and the
 * source whitelist, and it enables the handler only for a non-empty list. reportWithCode adds a
 * key to the set on load code 20001 with a matching version string and removes it otherwise.
 * reportWithFlags then returns 5 for a key in the set with the configured probability. Both report
 * paths clear the set when the day of the month changes.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AdRequestHandler implements StatEventReporter {
    private final String logTag = StringDecoder.decode("");
    /**
     * Set by updateConfig; while false, both report methods return at once.
     */
    private boolean enabled;
    /**
     * Keys are added and removed by reportWithCode and read by reportWithFlags; resetDailyState
     * empties the set on a new day.
     */
    private Set<String> activeItems;
    private int maxPercent;
    /**
     * Day of the month the set belongs to; -1 means no report has run yet.
     */
    private int currentDay;
    /**
     * Sources allowed by reportWithFlags; it is null before updateConfig, which makes every source
     * fail the check.
     */
    private java.util.List<String> whiteList;
    public AdRequestHandler() {
        currentDay = -1;
        activeItems = new HashSet<>();
        enabled = false;
    }

    private String traceValue(String str) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return str;
    }

    /**
     * Returns 0 unless every gate passes, in this order: enabled, id equal to the decoded
     * constant, neither debug nor verbose, and a non-empty source that is on the whitelist. Only
     * then is name looked up in today's set.
     */
    @Override
    public int reportWithFlags(String name, String id, String source, boolean debug, boolean verbose) {
        String platform;
        if (!enabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        if (!StringDecoder.decode("").equals(id)) {
            platform = Build.BRAND;
            if (platform.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        if (debug || verbose) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        if (TextUtils.isEmpty(source)) {
            platform = Build.BRAND;
            if (platform.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        if (whiteList == null || !whiteList.contains(source)) {
            platform = Build.BRAND;
            if (platform.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        // Runs before the lookup so keys from a previous day can never count.
        resetDailyState();
        Set<String> ids = activeItems;
        id = traceValue(name);
        if (ids.contains(id)) {
            // Items tracked today are limited with the configured percentage
            Random random = new Random();
            // nextInt(100) gives 0 to 99, so with maxPercent 30 the values 0 to 29 return 5, about
            // 30 calls in 100; a maxPercent of 0 never returns 5, and 100 or more always does.
            if (random.nextInt(100) < maxPercent) {
                ListenerDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + name);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return 5;
            } else {
                // A tracked key that loses the draw is still logged but falls through to return 0.
                ListenerDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + name);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }

    /**
     * Replaces both settings at once; a null or empty list disables the handler even if percent is
     * non-zero.
     */
    public void updateConfig(int percent, List<String> list) {
        maxPercent = percent;
        whiteList = list;
        enabled = list != null && list.size() > 0;
        String desc = list != null ? list.toString() : StringDecoder.decode("");
        ListenerDispatcher.getInstance().logEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("") + percent + StringDecoder.decode("") + desc +
                        StringDecoder.decode("") + (enabled ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode(""));
        for (int i = 0;i<10;i++) {
        }
    }

    @Override
    public void reportSimple(String eventType, String field, String value) {
        String platform = Build.BRAND;
        if (platform.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * After the enabled and id gates, treats load code 20001 with sdkVersion equal to logTag as
     * the signal to start tracking eventType, and any other combination as the signal to stop.
     * Each event is logged only when the set actually changes, so repeats stay silent.
     */
    @Override
    public void reportWithCode(String name, String eventType, String id, int loadCount, String sdkVersion) {
        if (!enabled) {
            for (int i = 0;i<10;i++) {
            }
            return;
        }
        if (!StringDecoder.decode("").equals(id)) {
            for (int i = 0;i<10;i++) {
            }
            return;
        }
        resetDailyState();
        if (loadCount == 20001 && logTag.equals(sdkVersion)) {
            Set<String> ids = activeItems;
            id = traceValue(eventType);
            if (ids.add(id)) {
                ListenerDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + eventType + "   " + name);
            }
        } else {
            Set<String> ids = activeItems;
            id = traceValue(eventType);
            if (ids.remove(id)) {
                ListenerDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + eventType + "   " + name + loadCount + "  " + sdkVersion);
            }
        }
        if (Math.floorDiv(12, 10)<0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // Clears the tracked items whenever the day of the month changes
    private void resetDailyState() {
        // Calendar.DATE is the day of the month, 1 to 31, so only that number is compared, not the
        // month or year.
        int day = Calendar.getInstance().get(Calendar.DATE);
        // The first call only records the day and leaves anything already in the set.
        if (currentDay == -1) {
            currentDay = day;
        } else if (currentDay != day) {
            activeItems.clear();
            currentDay = day;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
