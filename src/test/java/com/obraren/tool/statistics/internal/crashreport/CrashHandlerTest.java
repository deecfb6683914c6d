package com.obraren.tool.statistics.internal.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.obraren.tool.statistics.CrashReportPrefListener;
import com.obraren.tool.statistics.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * A caught crash opens a report file, and the default handler is handed back; crash files left in the report folder are
 * reported; the crash-report preference switches the handler off even after a garbage collection.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Before
    public void forgetTheLastTestsReportDirectory() {
        // each test here has its own external storage; on a phone it stays where the handler first found it
        ReflectionHelpers.setField(CrashHandler.getInstance(), "reportDirectory", null);
    }

    @Test
    public void uncaughtCrashOpensAReportFile() throws Exception {
        Thread.UncaughtExceptionHandler previous = (t, e) -> { };
        Thread.setDefaultUncaughtExceptionHandler(previous);
        CrashHandler handler = CrashHandler.getInstance();
        handler.install(RuntimeEnvironment.getApplication());
        handler.setReportingMode(ReportingInteractionMode.SILENT);
        assertEquals(handler, Thread.getDefaultUncaughtExceptionHandler());

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom in test"));

        assertEquals(previous, Thread.getDefaultUncaughtExceptionHandler());
        File storage = Environment.getExternalStorageDirectory();
        File[] reports = storage.getParentFile().listFiles(
                f -> f.isFile() && f.getName().startsWith(storage.getName()));
        // the report's charset is named by a hidden string, so only the file itself is checked
        assertEquals(1, reports.length);
    }

    @Test
    public void aSilentReportSendsTheLastCrashFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler handler = CrashHandler.getInstance();
        handler.install(app);
        Thread.setDefaultUncaughtExceptionHandler(previous);
        // the report directory's own part of the path, and the files' prefix and suffix, are hidden strings (empty
        // here): the directory is the external storage itself, and any file name counts
        File reports = Environment.getExternalStorageDirectory();
        assertTrue(reports.isDirectory() || reports.mkdirs());
        assertTrue(new File(reports, "crash-1").createNewFile());
        handler.setReportingMode(ReportingInteractionMode.SILENT);

        handler.handleCrashReports();

        // the report ends by telling the user on a thread of its own
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(ShadowToast.showedToast(app.getString(R.string.crash_tip)));
    }

    @Test
    public void crashReportPreferenceStillSwitchesAfterACollection() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previous = (t, e) -> { };
        Thread.setDefaultUncaughtExceptionHandler(previous);
        CrashReportPrefListener.register(app);
        assertEquals(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        WeakReference<Object> probe = new WeakReference<>(new Object());
        while (probe.get() != null) {
            System.gc();
        }
        // the preference's key is a hidden string, empty here
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();

        assertEquals(previous, Thread.getDefaultUncaughtExceptionHandler());
    }
}
