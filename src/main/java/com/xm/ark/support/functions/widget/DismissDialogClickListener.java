/*
 * Click handler that closes the WidgetGuideDialog passed to its constructor and then hands the
 * view to the Sensors Data click tracker.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final WidgetGuideDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L>System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public DismissDialogClickListener(WidgetGuideDialog widgetGuideDialog) {
        this.dialog = widgetGuideDialog;
    }
}
