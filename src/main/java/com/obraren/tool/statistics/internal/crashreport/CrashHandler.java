/*
 * Catches uncaught exceptions, gathers app and device facts plus the stack trace into one
 * Properties map, and writes them as key=value text to a file in a directory under external
 * storage. On a later run, handleCrashReports lists those files and reports the last one quietly,
 * with a toast, or through a notification that opens CrashReportDialog. install must run first: it
 * saves the earlier default handler and the Context that data collection, file listing and
 * notifications all read. On a crash, uncaughtException puts the earlier handler back and builds
 * the report through reportThrowable and handleException. It then either forwards the throwable to
 * that handler (SILENT) or kills the process.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.StringUtils;
import unnamed.EventTracker;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Report fields for the current crash. handleException fills it and writeCrashFile writes it
     * out. Nothing here clears it, so a key from an earlier report stays until a later put
     * replaces it.
     */
    private Properties properties = new Properties();
    /**
     * Set by install or setContext. While it is null, getCrashFiles returns null.
     */
    Context context;
    private static CrashHandler instance;
    /**
     * Each pair is written as its own line under STACK_TRACE_KEY_BASE. Nothing in this class adds
     * entries.
     */
    Map<String, String> customParams = new HashMap<String, String>();
    /**
     * Property keys that handleException stores values under. Their order in the file follows
     * Properties iteration, not the order of these declarations.
     */
    private static final String VERSION_NAME_KEY = StringDecoder.decode("");
    private static final String VERSION_CODE_KEY = StringDecoder.decode("");
    private static final String PACKAGE_NAME_KEY = StringDecoder.decode("");
    private static final String FILES_DIR_KEY = StringDecoder.decode("");
    private static final String MODEL_KEY = StringDecoder.decode("");
    private static final String OS_VERSION_KEY = StringDecoder.decode("");
    private static final String BOARD_KEY = StringDecoder.decode("");
    private static final String BRAND_KEY = StringDecoder.decode("");
    private static final String DEVICE_KEY = StringDecoder.decode("");
    private static final String DISPLAY_KEY = StringDecoder.decode("");
    private static final String FINGERPRINT_KEY = StringDecoder.decode("");
    private static final String HOST_KEY = StringDecoder.decode("");
    private static final String ID_KEY = StringDecoder.decode("");
    private static final String MODEL_NAME_KEY = StringDecoder.decode("");
    private static final String PRODUCT_INFO_KEY = StringDecoder.decode("");
    private static final String TAGS_KEY = StringDecoder.decode("");
    private static final String TIME_KEY = StringDecoder.decode("");
    private static final String TYPE_KEY = StringDecoder.decode("");
    private static final String USER_KEY = StringDecoder.decode("");
    private static final String TOTAL_STORAGE_KEY = StringDecoder.decode("");
    private static final String AVAILABLE_STORAGE_KEY = StringDecoder.decode("");
    /**
     * Holds the custom-parameter lines, while STACK_TRACE_KEY below holds the printed throwable.
     */
    private static final String STACK_TRACE_KEY_BASE = StringDecoder.decode("");
    private static final String STACK_TRACE_KEY = StringDecoder.decode("");
    /**
     * writeCrashFile sets hasCrashMark when the trace contains both of the first two markers.
     * Otherwise it sets hasAnrMark when the trace contains ANR_MARK.
     */
    private static final String CRASH_MARK_A = StringDecoder.decode("");
    private static final String CRASH_MARK_B = StringDecoder.decode("");
    private static final String ANR_MARK = StringDecoder.decode("");
    private static final String MEMORY_KEY = StringDecoder.decode("");
    private static final String DENSITY_KEY = StringDecoder.decode("");
    private static final String MAX_MEMORY_KEY = StringDecoder.decode("");
    private static final String TAG = StringDecoder.decode("");
    /**
     * Decides two things: whether uncaughtException forwards or kills the process, and how
     * handleCrashReports announces a found report.
     */
    private ReportingInteractionMode reportingMode = ReportingInteractionMode.SILENT;
    /**
     * Resource ids for the toast text and for the notification icon, ticker, title and body.
     * setConfig replaces the whole bundle.
     */
    private Bundle config = new Bundle();
    /**
     * The default handler as it was before install. restoreDefaultHandler reinstates it, and
     * SILENT mode passes the crash on to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Built once by getReportDirectory and reused after that.
     */
    private String reportDirectory = null;
    private boolean hasCrashMark = false;
    private boolean hasAnrMark = false;

    /**
     * A report gets FILE_PREFIX in its name only when SESSION_ID_KEY has a value.
     * handleCrashReports treats prefixed names as internal reports.
     */
    static final String SESSION_ID_KEY = StringDecoder.decode("");
    static final String FILE_PREFIX = StringDecoder.decode("");
    static final String FILE_SUFFIX = StringDecoder.decode("");
    /**
     * Intent extra that carries the report file name to CrashReportDialog.
     */
    static final String EXTRA_REPORT_FILE = StringDecoder.decode("");

    /**
     * Returns the written path, or null when any step throws. On failure the error is logged and
     * nothing is rethrown.
     */
    private String writeCrashFile() {
        String path = null;

        try {
            String TAG = CrashHandler.TAG;
            CrashReportLogger.debug(TAG, StringDecoder.decode(""));
            final long timestamp = System.currentTimeMillis();
            String sessionId = properties.getProperty(SESSION_ID_KEY);

            String reportFilesDir = getReportDirectory();
            // The directory string and the name parts are joined with no separator added here. For
            // example, with no session id and timestamp 123456 the name is the directory, then the
            // fixed part, then 123456, then FILE_SUFFIX.
            path = reportFilesDir + ((sessionId != null) ? FILE_PREFIX : "") + StringDecoder.decode("") + timestamp + FILE_SUFFIX;
            File reportFile = new File(path);
            // Append mode: if a file with the same millisecond name already exists, the new report
            // is added after its content.
            FileOutputStream output = new FileOutputStream(reportFile, true);
            CrashReportLogger.info(TAG, path, this);

            // handleException always sets this key before calling. If it were missing, contains
            // would throw and the method would return null.
            String crashDetails = properties.getProperty(STACK_TRACE_KEY);
            if (crashDetails.contains(CRASH_MARK_A) && crashDetails.contains(CRASH_MARK_B)) {
                hasCrashMark = true;
            } else if (crashDetails.contains(ANR_MARK)) {
                hasAnrMark = true;
            }
            // The rewritten trace is stored back so that writeProperties outputs the converted
            // form, not the original.
            crashDetails = crashDetails.replaceAll(StringDecoder.decode(""), "\n");
            properties.setProperty(STACK_TRACE_KEY, crashDetails);
            writeProperties(output, properties);
            output.flush();
            output.close();
        } catch (Exception e) {
            String tag = TAG;
            CrashReportLogger.logError(tag, StringDecoder.decode(""), e);
            return null;
        }
        return path;
    }

    /**
     * The path is built from the external storage root plus three fixed segments and cached.
     * mkdirs runs only on the first call, so a directory removed later is not recreated.
     */
    private String getReportDirectory() {
        if (this.reportDirectory == null) {
            this.reportDirectory = Environment.getExternalStorageDirectory() + StringDecoder.decode("");
            this.reportDirectory = this.reportDirectory + StringDecoder.decode("");
            this.reportDirectory = this.reportDirectory + StringDecoder.decode("");
            File d = new File(this.reportDirectory);
            if (!d.exists()) {
                d.mkdirs();
            }
        }
        return this.reportDirectory;
    }

    /**
     * Synchronized so that two threads calling at once for the first time get the same instance.
     */
    public static synchronized CrashHandler getInstance() {

        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }
        return CrashHandler.instance;
    }

    /**
     * Hands the crash report over to {@link #reportCrash}.
     */
    final class ReportThread extends Thread {

        /**
         * Null until setFileName is called, which must happen before start.
         */
        private String fileName = null;

        void setFileName(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void run() {
            // Runs off the calling thread. Any exception is logged as a warning and the thread
            // ends.
            try {
                reportCrash(CrashHandler.this, CrashHandler.this.context, this.fileName);
            } catch (Exception e) {
                CrashReportLogger.logWarning(StringDecoder.decode(""), "", this);
            }
        }
    }

    /**
     * Processes the crash files found in the report directory.
     */
    public void handleCrashReports() {
        // Null when there is no context or the directory cannot be listed. Both null and an empty
        // array skip all reporting.
        String[] crFiles = getCrashFiles();

        // True only when every listed name starts with FILE_PREFIX, meaning every report was
        // written with a session id.
        boolean allAreInternal = true;
        if (crFiles != null && crFiles.length > 0) {
            for (String file : crFiles) {
                if (!file.startsWith(FILE_PREFIX)) {
                    allAreInternal = false;
                    break;
                }
            }

            // && binds tighter than ||, so this reads SILENT || TOAST || (NOTIFICATION &&
            // allAreInternal). For example, NOTIFICATION with one unprefixed file fails this test
            // and falls to the notification branch below.
            if (reportingMode == ReportingInteractionMode.SILENT ||
                    reportingMode == ReportingInteractionMode.TOAST ||
                    reportingMode == ReportingInteractionMode.NOTIFICATION && allAreInternal) {
                if (reportingMode == ReportingInteractionMode.TOAST) {
                    Toast.makeText(context,
                            config.getInt(StringDecoder.decode("")),
                            Toast.LENGTH_LONG).show();
                }
                ReportThread rt = new ReportThread();
                // File.list gives no fixed order, so this is the last name listed and not
                // necessarily the newest report.
                rt.setFileName(crFiles[crFiles.length - 1]);
                rt.start();
            } else if (reportingMode == ReportingInteractionMode.NOTIFICATION) {
                // Reads fields from the singleton rather than this. They are the same object when
                // this came from getInstance.
                CrashHandler handler = CrashHandler.getInstance();
                String reportFile = crFiles[crFiles.length - 1];
                NotificationManager notificationManager =
                        (NotificationManager) handler.context.getSystemService(StringDecoder.decode(""));
                // Uses the configured icon if the bundle has one, otherwise the system error icon.
                int iconId = handler.config.containsKey(StringDecoder.decode(""))
                        ? handler.config.getInt(StringDecoder.decode(""))
                        : android.R.drawable.stat_notify_error;
                CharSequence tickerText = handler.context.getText(handler.config.getInt(StringDecoder.decode("")));
                long when = System.currentTimeMillis();
                CharSequence contentTitle = handler.context.getText(handler.config.getInt(StringDecoder.decode("")));
                CharSequence contentText = handler.context.getText(handler.config.getInt(StringDecoder.decode("")));
                // replace any earlier crash notification
                notificationManager.cancel(1008);
                Intent intent = new Intent(handler.context, CrashReportDialog.class);
                // CrashReportDialog reads the report name from this extra.
                intent.putExtra(EXTRA_REPORT_FILE, reportFile);
                CrashReportLogger.info(TAG, reportFile, handler);
                Context notifyContext = handler.context;
                // PushAutoTrackHelper calls take the same arguments as the real getActivity and
                // notify calls around them, and they stay paired with those calls.
                PushAutoTrackHelper.hookIntentGetActivity(notifyContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Request code 0 with FLAG_UPDATE_CURRENT makes a repeated notification reuse one
                // PendingIntent, with its extra replaced by the newest file name.
                PendingIntent contentIntent = PendingIntent.getActivity(notifyContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, notifyContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(handler.context);
                builder.setSmallIcon(iconId).setContentTitle(contentTitle).setContentText(contentText)
                        .setContentIntent(contentIntent).setWhen(when).setTicker(tickerText);
                Notification notification = builder.build();
                // Same id as the cancel call above, so at most one crash notification is shown.
                notificationManager.notify(1008, notification);
                PushAutoTrackHelper.onNotify(notificationManager, 1008, notification);
            }
        }
    }

    /**
     * Writes a header string, the current Date text and a line break, then one key=value line per
     * entry, for example a=b followed by the separator. The caller owns the stream, which is
     * flushed but not closed. A non-String key or value throws ClassCastException.
     */
    public synchronized void writeProperties(OutputStream output, Properties aProperties) throws IOException {
        if (aProperties == null) {
            return;
        }

        // Uses the platform line separator when the property is set, otherwise "\n".
        final String lineSeparator = System.getProperty(StringDecoder.decode(""));
        String endlineToUse = "\n";
        if (lineSeparator != null) {
            endlineToUse = lineSeparator;
        }

        // One builder is reused for every entry and cleared after each write.
        StringBuilder propertiesDump = new StringBuilder(200);
        OutputStreamWriter osw = new OutputStreamWriter(output, StringDecoder.decode(""));
        osw.write(StringDecoder.decode(""));

        String today = new Date().toString();
        osw.write(today);

        osw.write(endlineToUse);
        for (Map.Entry<Object, Object> me : aProperties.entrySet()) {
            propertiesDump.append((String) me.getKey());
            propertiesDump.append('=');
            propertiesDump.append((String) me.getValue());
            propertiesDump.append(endlineToUse);
            osw.write(propertiesDump.toString());
            propertiesDump.setLength(0);
        }
        // finish up by flushing the output writer, priming it for whatever
        // the crash log wants to say next
        osw.flush();
    }

    /**
     * Installs this handler as the default uncaught exception handler.
     */
    public void install(Context aContext) {
        // Must be read before the next line. Otherwise the saved handler would be this object
        // itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(this);

        this.context = aContext;
    }

    /**
     * Builds and saves one report. A null mode falls back to the field, and a null throwable is
     * replaced so that the printing below always has an object. The device-data block, the
     * custom-parameter block and the trace block fill properties in that order, and then
     * writeCrashFile saves it.
     */
    void handleException(Throwable e, ReportingInteractionMode mode) {
        if (mode == null) {
            mode = this.reportingMode;
        }

        if (e == null) {
            e = new Exception(StringDecoder.decode(""));
        }

        if (mode == ReportingInteractionMode.TOAST) {
            // A Toast needs a Looper on its thread, so this thread prepares one and then blocks in
            // loop. uncaughtException sleeps 4000 ms in TOAST mode to give the toast time to
            // appear.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(context,
                            config.getInt(StringDecoder.decode("")),
                            Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }.start();
        }

        // Collect Device data
        try {
            // If any call in this block throws, for example a missing package, the fields after
            // that point are skipped. The error is logged, and the trace is still collected and
            // written.
            PackageManager pm = context.getPackageManager();
            PackageInfo pi;

            // Version
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (null != pi) {
                properties.put(VERSION_NAME_KEY, pi.versionName == null ? StringDecoder.decode("") : pi.versionName);
                properties.put(VERSION_CODE_KEY, "" + pi.versionCode);
            } else {
                properties.put(PACKAGE_NAME_KEY, StringDecoder.decode(""));
            }
            // Package Name
            properties.put(PACKAGE_NAME_KEY, context.getPackageName());
            properties.put(MODEL_KEY, Build.MODEL);
            properties.put(OS_VERSION_KEY, Build.VERSION.RELEASE);
            properties.put(BOARD_KEY, Build.BOARD);
            properties.put(BRAND_KEY, Build.BRAND);
            properties.put(DEVICE_KEY, Build.DEVICE);
            properties.put(DISPLAY_KEY, Build.DISPLAY);
            properties.put(FINGERPRINT_KEY, Build.FINGERPRINT);
            properties.put(HOST_KEY, Build.HOST);
            properties.put(ID_KEY, Build.ID);
            properties.put(MODEL_NAME_KEY, Build.MODEL);

            int versionCode = AppUtils.getAppVersionCode();
            // Combines Build.PRODUCT, two fixed parts and the version code from AppUtils.
            properties.put(PRODUCT_INFO_KEY, Build.PRODUCT + StringDecoder.decode("") + StringDecoder.decode("") + versionCode);
            properties.put(TAGS_KEY, Build.TAGS);
            properties.put(TIME_KEY, Build.TIME + "");
            properties.put(TYPE_KEY, Build.TYPE);
            properties.put(USER_KEY, Build.USER);

            // internal storage size in bytes
            StatFs totalStat = new StatFs(Environment.getDataDirectory().getPath());
            long totalBlockSize = totalStat.getBlockSize();
            // totalBlockSize is a long, so the product is computed in long. For example, 1,000,000
            // blocks of 4096 bytes give 4,096,000,000 without overflowing.
            long totalSize = totalStat.getBlockCount() * totalBlockSize;
            properties.put(TOTAL_STORAGE_KEY, new StringBuilder().append("").append(totalSize).toString());
            StatFs availableStat = new StatFs(Environment.getDataDirectory().getPath());
            long availableBlockSize = availableStat.getBlockSize();
            // Free space uses a second StatFs on the same data path, counting available blocks
            // times block size.
            long availableSize = availableStat.getAvailableBlocks() * availableBlockSize;
            properties.put(AVAILABLE_STORAGE_KEY, new StringBuilder().append("").append(availableSize).toString());
            properties.put(FILES_DIR_KEY, context.getFilesDir().getAbsolutePath());

            MemoryUtil memoryUtil = new MemoryUtil(this.context);
            String memorySize = memoryUtil.getMemoryInfo();
            if (memorySize != null) {
                properties.put(MEMORY_KEY, memorySize);
            } else {
                properties.put(MEMORY_KEY, StringDecoder.decode(""));
            }

            String density = String.valueOf(context.getResources().getDisplayMetrics().density);
            properties.put(DENSITY_KEY, density);
            // Whole megabytes, truncated, with a suffix added. For example, a maxMemory of
            // 268,435,456 bytes gives 256.
            properties.put(MAX_MEMORY_KEY,
                    Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringDecoder.decode(""));
        } catch (Exception e2) {
            CrashReportLogger.logError(TAG, StringDecoder.decode(""), e2);
        }

        // Collect custom parameters, one per line
        String stackTrace = "";
        // Builds up each key, a separator and the value, one entry per line. An empty map stores
        // an empty string.
        for (Map.Entry<String, String> entry : customParams.entrySet()) {
            stackTrace = StringUtils.appendAndBuild(StringUtils.newBuilder(stackTrace).append(entry.getKey())
                    .append(StringDecoder.decode("")), entry.getValue(), "\n");
        }
        properties.put(STACK_TRACE_KEY_BASE, stackTrace);

        //write to stack trace string buffer
        StringWriter output = new StringWriter();
        PrintWriter pw = new PrintWriter(output);
        // The message comes first; a null message is appended as the text "null". printStackTrace
        // already includes the Caused by chain, and the loop below adds each cause's full trace
        // after it.
        pw.append(e.getMessage());
        e.printStackTrace(pw); // Get stack trace as a string.
        int logLevel = CrashReportLogger.logLevel;
        Log.getStackTraceString(e);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(pw); // Get stack trace as a string.
            cause = cause.getCause();
        }

        // PrintWriter writes straight through to the StringWriter, so the text is complete here
        // even before close.
        properties.put(STACK_TRACE_KEY, output.toString());
        pw.close();

        // Both flags are cleared so that writeCrashFile sets them for this report alone.
        this.hasCrashMark = this.hasAnrMark = false;
        // Null when writing failed, and it is logged as such.
        String reportPath = writeCrashFile();
        CrashReportLogger.info(TAG, reportPath, this);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public synchronized void onUriChanged(Uri uri) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns only names ending in the fixed suffix, or null without a context. File.list also
     * returns null when the path is not a readable directory.
     */
    String[] getCrashFiles() {
        if (this.context == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        File filesDirectory = new File(getReportDirectory());
        if (filesDirectory == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        String[] result = filesDirectory.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                boolean result = (null != name) && name.endsWith(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return result;
            }
        });
        return result;
    }

    /**
     * crFile must not be null, because split would throw. When called from ReportThread that
     * failure is caught there. The file name is passed to EventTracker, and then a ToastThread is
     * started.
     */
    static void reportCrash(CrashHandler crashHandler, Context context, String crFile) {
        EventTracker.track(crFile);
        String[] strArr = crFile.split(StringDecoder.decode(""));
        if (strArr != null && strArr.length > 0) {
            String contentText = strArr[strArr.length - 1];
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        new ToastThread(crashHandler).start();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Static accessors that let code outside this instance read or replace its context. setContext
     * returns the value it stored.
     */
    static Context getContext(CrashHandler crashHandler) {
        return crashHandler.context;
    }

    static Context setContext(CrashHandler crashHandler, Context context) {
        crashHandler.context = context;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return context;
    }

    /**
     * Replaces the whole bundle, so ids missing from the new one are lost.
     */
    public void setConfig(Bundle config) {
        this.config = config;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Passes the configured mode; handleException falls back to it again if it is null.
     */
    public void reportThrowable(Throwable e) {
        handleException(e, this.reportingMode);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Runs first in uncaughtException, so a second crash during reporting goes to the earlier
     * handler instead of back into this one.
     */
    public void restoreDefaultHandler() {
        if (this.defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(this.defaultHandler);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setReportingMode(ReportingInteractionMode locMode) {
        this.reportingMode = locMode;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Any Exception raised while reporting is swallowed, so the shutdown steps below still run. In
     * SILENT mode the saved handler decides what happens next. Other modes log the app label and
     * message, and then kill the process in finally whether or not the label lookup succeeded.
     */
    @Override
    public void uncaughtException(Thread aThread, final Throwable aThrowable) {
        try {
            restoreDefaultHandler();
            reportThrowable(aThrowable);
        } catch (Exception e) {
        }

        if (this.reportingMode == ReportingInteractionMode.TOAST)
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                CrashReportLogger.logError(TAG, StringDecoder.decode(""), e);
            }

        if (this.reportingMode == ReportingInteractionMode.SILENT){
            this.defaultHandler.uncaughtException(aThread, aThrowable);
        } else {
            try {
                CharSequence applicationName = context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 0).loadLabel(this.context.getPackageManager());
                CrashReportLogger.logError(TAG, applicationName + StringDecoder.decode("") + aThrowable.getMessage(), aThrowable);
            } catch (PackageManager.NameNotFoundException enf) {
                CrashReportLogger.logError(TAG, StringDecoder.decode(""), enf);
            } finally {
                CrashReportLogger.info(TAG, StringDecoder.decode("") + android.os.Process.myPid(), this);

                android.os.Process.killProcess(android.os.Process.myPid());
                // Exit code 10 is used if the process is still alive after killProcess.
                System.exit(10);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
