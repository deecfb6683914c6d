package com.xm.ark.support.functions.WinningDialog;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final GeneralWinningDialog2$3 dialogHost;

    public CloseDialogClickListener(GeneralWinningDialog2$3 dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public final void onClick(View v) {
        if (GeneralWinningDialog2.access$11200(this.dialogHost.dialog).getChildCount() > 0) {
            GeneralWinningDialog2.access$11200(this.dialogHost.dialog).getChildAt(0).performClick();
        }
        this.dialogHost.dialog.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
