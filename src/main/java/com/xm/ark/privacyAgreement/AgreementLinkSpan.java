/*
 * Clickable span for a link inside a PrivacyAgreementAgainDialog. A tap records an agreement-click
 * event tagged with that dialog's mode, opens the agreement page through the support service using
 * the dialog's context, and reports the tap to the analytics auto-tracker. When drawn, the link
 * text gets its own color.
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

class AgreementLinkSpan extends ClickableSpan {

    /**
     * The owning dialog supplies both the mode used to tag the event and the Context used to open
     * the page.
     */
    final PrivacyAgreementAgainDialog dialog;

    AgreementLinkSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View view) {
        // The second argument 1 marks the agreement link. The policy links elsewhere pass 2.
        EventTracker.trackAgreementClick(PrivacyAgreementAgainDialog.getMode(dialog) , 1);
        ModuleService.getService(ISupportService.class).launchAgreementPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        // Calling super first keeps ClickableSpan's default link styling, such as the underline,
        // and the color is overridden afterwards.
        super.updateDrawState(tp);
        tp.setColor(Color.parseColor(StringDecoder.decode("")));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
