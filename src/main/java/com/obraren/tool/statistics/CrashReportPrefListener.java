/*
 * Turns crash reporting on or off from a boolean in the app's default shared preferences. register
 * creates a listener and keeps it in a static field. setup reads the flag, which is true when
 * absent and false if the read throws. When the flag is on, configureCrashReport sets an upload
 * Uri, notification mode and a bundle of notification and dialog resource ids on the crash handler
 * singleton, then installs it. Later changes to the same key either rerun that configuration or
 * restore the default handler.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.obraren.tool.statistics.internal.crashreport.CrashReportLogger;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * 根据偏好设置开关崩溃日志上报
 */
public class CrashReportPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * These seven keys are used for the Bundle that buildNotificationBundle fills and
     * configureCrashReport passes to the handler through setConfig.
     */
    public static final String KEY_NOTIFY_ICON = StringDecoder.decode("");
    public static final String KEY_NOTIFY_TICKER = StringDecoder.decode("");
    public static final String KEY_NOTIFY_TITLE = StringDecoder.decode("");
    public static final String KEY_NOTIFY_TEXT = StringDecoder.decode("");
    public static final String KEY_DIALOG_ICON = StringDecoder.decode("");
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode("");
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode("");

    /**
     * Key of the on/off flag, assigned once in the static block and read by both setup and
     * onSharedPreferenceChanged.
     */
    private static final String PREF_ENABLED_KEY;

    public static final String crashReportTag = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        PREF_ENABLED_KEY = StringDecoder.decode("");
    }

    /**
     * Both fields stay null until setup runs; configureCrashReport and onSharedPreferenceChanged
     * depend on them being set.
     */
    private Context appContext = null;
    SharedPreferences prefs   = null;

    /** Preferences hold their listeners weakly: this keeps the registered one alive. */
    private static CrashReportPrefListener registered;

    /**
     * A second call creates and registers another listener without unregistering the first, and
     * only the newest one is kept in the static field.
     */
    public static void register(Context context) {
        CrashReportPrefListener crashReportPrefListener = new CrashReportPrefListener();
        registered = crashReportPrefListener;
        crashReportPrefListener.setup(context);
    }

    private void setup(Context context) {
        this.appContext = context;
        prefs   = PreferenceManager.getDefaultSharedPreferences(context);
        // The listener is registered before the flag is read, so any change made after this point
        // reaches onSharedPreferenceChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);

        boolean isEnabled = false;
        try {
            // A missing key counts as enabled. A stored value that is not a boolean makes
            // getBoolean throw, and the catch then treats reporting as disabled.
            isEnabled = prefs.getBoolean(PREF_ENABLED_KEY, true);
        } catch (Exception exc) {
            // Couldn't read shared pref, make sure is disabled
            isEnabled = false;
        }
        if (isEnabled) {
            configureCrashReport();
        } else {
            // When reporting is disabled, this path only logs the package name; it neither
            // installs nor restores any handler.
            CrashReportLogger.debug(crashReportTag, StringDecoder.decode("")
                + appContext.getPackageName() + StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * This runs at startup and again each time the flag turns on, reapplying every setting to the
     * same singleton. The Uri, mode and config are set before install, and handleCrashReports
     * comes last.
     */
    private void configureCrashReport() {
        CrashReportLogger.debug(crashReportTag, StringDecoder.decode("")
            + appContext.getPackageName() + StringDecoder.decode(""));
        CrashHandler handler = CrashHandler.getInstance();
        Uri uri = Uri.parse(StringDecoder.decode("")
            + StringDecoder.decode("")
            + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        handler.onUriChanged(uri);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        handler.setReportingMode(ReportingInteractionMode.NOTIFICATION);
        handler.setConfig(buildNotificationBundle());
        // The handler receives the application context derived from the context passed to setup.
        handler.install(appContext.getApplicationContext());

        handler.handleCrashReports();
    }

    /**
     * Returns a new Bundle on each call holding only int resource ids: framework drawables for the
     * two icons and app strings for the ticker, titles and texts.
     */
    public Bundle buildNotificationBundle() {

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_NOTIFY_ICON, android.R.drawable.stat_notify_error);
        bundle.putInt(KEY_NOTIFY_TICKER, R.string.crash_notif_ticker_text);
        bundle.putInt(KEY_NOTIFY_TITLE, R.string.crash_notif_title);
        bundle.putInt(KEY_NOTIFY_TEXT, R.string.crash_notif_text);
        bundle.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        bundle.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        bundle.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return bundle;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Changes to other keys are ignored. The value is read through the prefs field, not the
        // sharedPreferences argument.
        if (PREF_ENABLED_KEY.equals(key)) {
            Boolean isEnabled = false;
            try {
                isEnabled = prefs.getBoolean(PREF_ENABLED_KEY, true);
            } catch (Exception exc) {
                // Couldn't read shared pref, make sure is disabled
                isEnabled = false;
            }

            if (isEnabled) {
                configureCrashReport();
            } else {
                // Turning the flag off restores the default handler on the same singleton that
                // configureCrashReport set up.
                CrashHandler.getInstance().restoreDefaultHandler();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
