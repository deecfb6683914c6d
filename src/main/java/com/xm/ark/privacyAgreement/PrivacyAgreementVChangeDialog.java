/*
 * Non-cancelable dialog shown when the agreement has a minor version change. init sets the title
 * and builds tv_desc from a plain prefix plus a colored clickable policy link, which records click
 * code (3, 2) and opens the policy page. The close icon dismisses the dialog through
 * DismissClickListener, and show() logs a show event with code 3.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.EventTracker;

/**
 * 协议小版本变化
 */
public class PrivacyAgreementVChangeDialog extends AnimationDialog {

    protected PrivacyAgreementVChangeDialog() {
        super(null);
    }

    @Override
    protected int getLayoutResource() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // A single layout, used whatever the device or variant.
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }

    @Override
    protected void init() {
        // Back press cannot close the dialog. The close icon set up at the end of init is the way
        // out.
        setCancelable(false);
        TextView tvDesc = findViewById(R.id.tv_desc);
        ((TextView) findViewById(R.id.tv_title)).setText(StringDecoder.decode(""));

        if (!TextUtils.isEmpty((String) null)) {
            ((TextView) findViewById(R.id.tv_detail)).setText(Html.fromHtml((String) null));
        }

        // Plain prefix, built without a view. Only the link part that follows is tied to tvDesc.
        SpannableStringBuilder stringBuilder =
                SpanUtils.with(null).append(StringDecoder.decode("")).create();

        stringBuilder.append(SpanUtils.with(tvDesc)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        // Code 3 marks this dialog and 2 marks the policy link, matching the
                        // scheme used by the consent dialog.
                        EventTracker.trackAgreementClick(3, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Super applies the standard link look first, then the color is replaced.
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                }).create());

        // Prefix and link are set together in one call, so tvDesc shows the complete sentence.
        tvDesc.setText(stringBuilder);
        // A new listener holds a reference to this dialog and dismisses it when the close icon is
        // tapped.
        findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void show() {
        // The show event is logged after super.show(), so it is recorded once the dialog has been
        // shown.
        super.show();
        EventTracker.trackDialogShow(3);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
