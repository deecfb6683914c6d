/*
 * Handles a tap on the winning dialog's close control. If the dialog's ad container holds any
 * view, its first child gets a programmatic click. The dialog is then finished and the tap is
 * reported to the Sensors Data auto-tracking helper.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final GeneralWinningDialog2 dialog;

    public CloseDialogClickListener(GeneralWinningDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Checking the child count first keeps getChildAt(0) from returning null on an empty
        // container.
        if (this.dialog.adContainer.getChildCount() > 0) {
            this.dialog.adContainer.getChildAt(0).performClick();
        }
        this.dialog.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
