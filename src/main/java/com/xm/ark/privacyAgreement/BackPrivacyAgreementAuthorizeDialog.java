/*
 * Shows a non-cancelable privacy dialog with agree and disagree buttons and runs the caller's
 * actions according to the choice. Disagreeing closes it at once and runs refuseAction. Agreeing
 * does not finish directly: it opens a PrivacyAgreementAgainDialog in mode 6 on top. Agreeing
 * there closes this dialog and runs agreeAction. Refusing there runs refuseAction while this
 * dialog stays up. Shows and clicks are all reported under dialog id 5.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

import unnamed.EventTracker;

public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {
    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Stores both actions before showing. The click listeners read these fields only at click
     * time, so a null action is simply skipped.
     */
    public static void showDialog(Activity activity, Runnable agreeAction, Runnable refuseAction){
        BackPrivacyAgreementAuthorizeDialog dialog = new BackPrivacyAgreementAuthorizeDialog(activity);
        dialog.agreeAction = agreeAction;
        dialog.refuseAction = refuseAction;
        dialog.show();
        EventTracker.trackDialogShow(5);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected int getLayoutResource() {
        int dialog_back_privacy_agreement_authorize_layout = R.layout.dialog_back_privacy_agreement_authorize_layout;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return dialog_back_privacy_agreement_authorize_layout;
    }

    private Runnable agreeAction;
    private Runnable refuseAction;

    @Override
    protected void init() {
        // Back presses and outside touches cannot close it, so the dialog ends only through one of
        // the two buttons.
        setCancelable(false);

        //同意
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.trackClick(5, 1);
                // The confirmation dialog takes over the decision, and this dialog stays visible
                // until one of the confirmation's own buttons is used.
                new PrivacyAgreementAgainDialog(v.getContext(), 6).showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        // Dismisses this dialog without animation before running agreeAction, so
                        // the action starts with this dialog already gone.
                        dismissNoAnimation();
                        if (agreeAction != null) {
                            agreeAction.run();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // This dialog is not dismissed here. The confirmation dialog then finishes
                        // all activities itself, because mode 6 never matches its mode 2 case.
                        if (refuseAction != null) {
                            refuseAction.run();
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        //不同意
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Click code 2 marks disagree and code 1 marks agree, both under dialog id 5.
                EventTracker.trackClick(5, 2);
                // Closes first, then refuses, unlike the confirmation path, which refuses while
                // this dialog stays open.
                dismissNoAnimation();
                if (refuseAction != null) {
                    refuseAction.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
    }
}
