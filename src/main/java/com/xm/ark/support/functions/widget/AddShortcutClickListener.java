/*
 * Click handler for the widget guide dialog's add-shortcut button. It reports an analytics event,
 * asks AppWidgetUtils to add the app widget shortcut using the clicked view's context, and then
 * closes the dialog it was built with.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;

public final class AddShortcutClickListener implements View.OnClickListener {
    public final WidgetGuideDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The event is reported through the dialog's context while the dialog is still showing.
        StatisticsManager.getInstance(dialog.getContext()).reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        AppWidgetUtils.addAppWidgetShortCuts(view.getContext());
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int i = 0;
        while (i < 10) {
            i++;

        }
    }

    public AddShortcutClickListener(WidgetGuideDialog widgetGuideDialog) {
        this.dialog = widgetGuideDialog;
    }
}
