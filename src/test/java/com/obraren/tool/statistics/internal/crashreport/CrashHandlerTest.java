/*
 * Installs CrashHandler over a known default handler, passes it one exception directly on the test
 * thread, and checks two effects. Afterwards the default handler is again the one set before
 * install, and exactly one report file exists beside the external storage directory. SILENT mode
 * is set before the crash, so no user-facing prompt is involved.
 */
package com.obraren.tool.statistics.internal.crashreport;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A caught crash opens a report file, and the default handler is handed back. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtCrashOpensAReportFile() throws Exception {
        // A do-nothing lambda is set as the default, so the hand-back can later be checked by
        // identity and no real default handler runs.
        Thread.UncaughtExceptionHandler previous = (t, e) -> { };
        Thread.setDefaultUncaughtExceptionHandler(previous);
        CrashHandler handler = CrashHandler.getInstance();
        handler.install(RuntimeEnvironment.getApplication());
        handler.setReportingMode(ReportingInteractionMode.SILENT);
        // install must replace the process default with the handler itself.
        assertEquals(handler, Thread.getDefaultUncaughtExceptionHandler());

        // Calling the handler directly, instead of throwing, keeps the test thread alive.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom in test"));

        assertEquals(previous, Thread.getDefaultUncaughtExceptionHandler());
        File storage = Environment.getExternalStorageDirectory();
        // The report lands next to the storage directory under a name that begins with that
        // directory's name, so the parent is listed and filtered by that prefix.
        File[] reports = storage.getParentFile().listFiles(
                f -> f.isFile() && f.getName().startsWith(storage.getName()));
        // the report's charset is named by a hidden string, so only the file itself is checked
        assertEquals(1, reports.length);
    }
}
