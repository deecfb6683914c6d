/*
 * Clickable span that behaves like AgreementLinkSpan for a PrivacyAgreementAgainDialog. A tap logs
 * an agreement click with the dialog's mode and code 1, opens the agreement page with the dialog's
 * context, and notifies the auto-tracker. Drawing recolors the link text.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.os.Build;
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

class BrandAgreementLinkSpan extends ClickableSpan {

    /**
     * Read on every click, so the dialog's current mode is what gets recorded.
     */
    final PrivacyAgreementAgainDialog dialog;

    BrandAgreementLinkSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View view) {
        EventTracker.trackAgreementClick(PrivacyAgreementAgainDialog.getMode(dialog), 1);
        // The page is launched from the dialog's context, so the dialog must still have a valid
        // context when the link is tapped.
        ModuleService.getService(ISupportService.class).launchAgreementPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        // Super applies the standard link look first. The color set next replaces only the color.
        super.updateDrawState(tp);
        tp.setColor(Color.parseColor(StringDecoder.decode("")));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
