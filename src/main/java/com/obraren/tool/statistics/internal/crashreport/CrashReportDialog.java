/*
 * An Activity that shows an OK/Cancel dialog about a crash. Its intent carries the report file
 * under CrashHandler.EXTRA_REPORT_FILE. OK hands that file to CrashHandler.reportCrash. The
 * dismiss listener finishes the activity whichever way the dialog closes, so the screen never
 * stays up without the dialog.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.obraren.tool.statistics.R;

/**
 * 点开崩溃通知后的询问: 确认则上报这次的崩溃报告
 */
public class CrashReportDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String reportFile = getIntent().getStringExtra(CrashHandler.EXTRA_REPORT_FILE);
        new AlertDialog.Builder(this)
                .setTitle(R.string.crash_dialog_title)
                .setMessage(R.string.crash_dialog_text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Without the extra, OK behaves like Cancel and simply closes.
                    if (reportFile != null) {
                        CrashHandler.reportCrash(CrashHandler.getInstance(), this, reportFile);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
