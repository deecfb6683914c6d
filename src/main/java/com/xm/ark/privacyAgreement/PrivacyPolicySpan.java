/*
 * Clickable span for the privacy agreement dialog's text. A tap records a click tagged with the
 * dialog's mode and then opens the privacy policy page in the dialog's context; drawing applies a
 * fixed color parsed from a decoded string.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.EventTracker;

class PrivacyPolicySpan extends ClickableSpan {

    final PrivacyAgreementAgainDialog dialog;

    PrivacyPolicySpan(PrivacyAgreementAgainDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        EventTracker.trackClick(PrivacyAgreementAgainDialog.getMode(dialog), 2);
        // The click is recorded before this call, so it is counted even if resolving the service
        // or launching the page throws.
        ModuleService.getService(ISupportService.class).launchPolicyPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // super first applies ClickableSpan's link color and underline, and this replaces only the
        // color, so the underline stays. Color.parseColor throws IllegalArgumentException for text
        // it cannot parse.
        ds.setColor(Color.parseColor(StringDecoder.decode("")));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
