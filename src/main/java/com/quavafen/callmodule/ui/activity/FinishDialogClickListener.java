/*
 * Click handler for a bottom-sheet button that ends the current call and closes the call screen.
 * On a click it disconnects the call through the CallManager singleton, finishes the given
 * CallActivity, dismisses the given sheet and then reports the click to the analytics helper.
 */
package com.quavafen.callmodule.ui.activity;

import android.os.Build;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callmodule.call.CallManager;

import java.util.Objects;

public final class FinishDialogClickListener implements View.OnClickListener {
    public final CallActivity callActivity;
    public final BottomSheetDialog bottomSheetDialog;

    public FinishDialogClickListener(CallActivity callActivity, BottomSheetDialog bottomSheetDialog) {
        this.callActivity = callActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // Fails fast with NullPointerException if the listener was built with a null activity,
        // before any call is disconnected.
        Objects.requireNonNull(callActivity);
        // The call is ended first, so it is torn down before the activity finishes and the sheet
        // goes away.
        CallManager.getInstance().disconnectCall();
        callActivity.finish();
        bottomSheetDialog.dismiss();
        // The click is reported only after the call, activity and sheet have been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
