/*
 * Schedules broadcast alarms keyed by an int id and runs ad preloading when they fire. The
 * constructor registers a private receiver for the given action. schedule builds a broadcast
 * PendingIntent that carries the id as an extra, arms AlarmManager and records an AlarmEntry. The
 * receiver looks that entry up by id, drops one-shot entries or re-arms repeating ones, then
 * preloads all ad loaders and reports an event. cancel disarms an alarm and forgets it. The
 * entries map is the state these paths share, so a firing acts only if schedule stored its id and
 * neither cancel nor an earlier one-shot firing removed it.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.util.Objects;

import org.json.JSONObject;

/**
 * @description:闹钟
 */
public class AlarmScheduler {
    private Context context;
    private AlarmManager alarmManager = null;
    private String action;
    private AlarmReceiver receiver = null;
    /**
     * Alarm id to entry; a broadcast whose id is absent here is ignored.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<>();
    /**
     * Extra name under which schedule stores the alarm id in the broadcast intent.
     */
    private static final String EXTRA_ALARM_ID = com.quavafen.callshow.StringDecoder.decode("");

    public interface AlarmCallback {
    }

    private class AlarmEntry {
        PendingIntent pendingIntent;
        AlarmCallback callback;
        boolean repeating;
        /**
         * Delay added to the current time each time a repeating alarm is re-armed.
         */
        long intervalMillis;

        AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int repeatMode, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.intervalMillis = intervalMillis;
        }
    }

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(com.quavafen.callshow.StringDecoder.decode(""));

        receiver = new AlarmReceiver();
        this.action = action;
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // The receiver is registered at construction, so the instance listens for its action from
        // then on.
        this.context.registerReceiver(receiver, filter);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Disarms the stored PendingIntent and forgets the entry; an unknown id does nothing.
     */
    public void cancel(int id) {
        AlarmEntry entry = entries.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            entries.remove(id);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * triggerTimeMillis is a delay from now, not an absolute time: for example, 60000 arms the
     * alarm one minute after this call.
     */
    public void schedule(int alarmId, long triggerTimeMillis, long intervalMillis, boolean repeating, AlarmCallback callback) {
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, alarmId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The alarm id is the request code and FLAG_UPDATE_CURRENT is set, so scheduling the
            // same id again updates the existing PendingIntent instead of adding another one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            long triggerAtMillis = System.currentTimeMillis() + triggerTimeMillis;
            // Type 0 is RTC_WAKEUP, a wall-clock trigger that wakes the device.
            if (Build.VERSION.SDK_INT >= 23) {
                // Fires at the exact time even while the device is in doze mode.
                alarmManager.setExactAndAllowWhileIdle(0, triggerAtMillis, pendingIntent);
            } else {
                // Older platforms get a delivery window that starts at the trigger time and spans
                // intervalMillis.
                alarmManager.setWindow(0, triggerAtMillis, intervalMillis, pendingIntent);
            }

            // The entry is stored only after arming succeeds; if an exception is thrown the id
            // stays untracked and its broadcast is ignored.
            entries.put(alarmId, new AlarmEntry(pendingIntent, callback, repeating, repeating ? 0 : 1, intervalMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String actionName = intent.getAction();
            // Only this scheduler's own action is handled.
            if (action.equals(actionName)) {
                // A missing extra gives -1, which finds no entry unless an alarm was scheduled
                // with id -1.
                int alarmId = intent.getIntExtra(com.quavafen.callshow.StringDecoder.decode(""), -1);
                AlarmEntry entry = entries.get(alarmId);
                if (entry != null) {
                    // One-shot alarms are removed, so a later broadcast for the same id does
                    // nothing.
                    if (entry.repeating == false) {
                        entries.remove(alarmId);
                    } else {
                        // reschedule repeating alarms, ignoring any error thrown by AlarmManager
                        try {
                            // Repeating alarms are re-armed here only on API 23 and above.
                            if (Build.VERSION.SDK_INT >= 23) {
                                alarmManager.setExactAndAllowWhileIdle(0, System.currentTimeMillis() + entry.intervalMillis, entry.pendingIntent);
                            }
                        } catch (Throwable t) {
                        }
                    }
                    // The callback is cast to AlarmPreloader.PreloadCallback, so null throws
                    // NullPointerException and any other type throws ClassCastException.
                    Objects.requireNonNull((AlarmPreloader.PreloadCallback) entry.callback);
                    // Preloading and the event report run only while SdkBootstrap has an
                    // application.
                    if (SdkBootstrap.getApplication() != null) {
                        AdLoaderChain.getInstance().preloadAll();
                        JSONObject jsonObject = new JSONObject();
                        AdStatisticsReporter.reportEvent(com.quavafen.callshow.StringDecoder.decode(""), jsonObject);
                    }
                    AlarmPreloader.log(AlarmPreloader.getTag() + com.quavafen.callshow.StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
