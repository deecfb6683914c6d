/*
 * Shows a non-cancelable privacy confirmation dialog whose layout and link text depend on
 * ActivationConfig's mode. It reports a show and every click with the caller's scene mode.
 * showWithCallbacks stores the agree and disagree callbacks that the button listeners run at click
 * time. Agreeing dismisses the dialog, then calls back. Disagreeing calls back, then either just
 * dismisses (mode 2 with a privacy category set) or finishes every activity. The close icon only
 * dismisses.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.deviceActivate.ActivationConfig;
import com.quavafen.callshow.StringDecoder;

import unnamed.EventTracker;

public class PrivacyAgreementAgainDialog extends AnimationDialog {
    /**
     * Caller's scene code, sent with every show and click event. The value 2 also changes the
     * disagree button's label and what disagreeing does.
     */
    int mode;

    public PrivacyAgreementAgainDialog(@NonNull Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    /**
     * Static read of mode for code that holds only a dialog reference.
     */
    static int getMode(PrivacyAgreementAgainDialog dialog) {
        return dialog.mode;
    }

    @Override
    protected int getLayoutResource() {
        // ActivationConfig mode 0 picks the again layout and any other value picks the green
        // layout. init checks the same mode to find the matching text view, so both calls must see
        // the same value.
        if (ActivationConfig.getInstance().getMode() == 0) {
            int layoutId = R.layout.dialog_privacy_agreement_again_layout;
            for (int i = 0; i < 10; i++) {
            }
            return layoutId;
        } else {
            int dialog_privacy_agreement_v_change_green_layout = R.layout.dialog_privacy_agreement_v_change_green_layout;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return dialog_privacy_agreement_v_change_green_layout;
        }
    }

    @Override
    protected void init() {
        // Back presses and outside touches cannot close it, so only the buttons or the close icon
        // can.
        setCancelable(false);

        if (ActivationConfig.getInstance().getMode() == 0) {
            TextView tv_desc = findViewById(R.id.tv_desc);
            // The text alternates plain and clickable pieces: plain, link, plain, link, plain.
            // Only the clickable pieces are built with tv_desc.
            SpannableStringBuilder ssb = SpanUtils.with(null).append(StringDecoder.decode("")).create();
            ssb.append(SpanUtils.with(tv_desc).append(StringDecoder.decode("")).setClickSpan(new PrivacyPolicySpan(this)).create());
            ssb.append(StringDecoder.decode(""));
            ssb.append(SpanUtils.with(tv_desc).append(StringDecoder.decode("")).setClickSpan(new BrandAgreementLinkSpan(this)).create());
            ssb.append(StringDecoder.decode(""));
            tv_desc.setText(ssb);
        } else {
            // The green layout names its text view tv_detail and uses AgreementLinkSpan, then
            // PolicyLinkSpan.
            TextView tv_desc = findViewById(R.id.tv_detail);
            SpannableStringBuilder ssb = SpanUtils.with(null).append(StringDecoder.decode("")).create();
            ssb.append(SpanUtils.with(tv_desc).append(StringDecoder.decode("")).setClickSpan(new AgreementLinkSpan(this)).create());
            ssb.append(StringDecoder.decode(""));
            ssb.append(SpanUtils.with(tv_desc).append(StringDecoder.decode("")).setClickSpan(new PolicyLinkSpan(this)).create());
            ssb.append(StringDecoder.decode(""));
            tv_desc.setText(ssb);
        }


        //不同意
        int disagree = R.id.disagree;
        TextView disagreeBtn = findViewById(disagree);
        // This is the same test the disagree listener uses, so the label always matches whether
        // disagreeing will only dismiss or will finish all activities.
        if (mode == 2 && !TextUtils.isEmpty(SdkBootstrap.getSceneParams().getPrivacyCategory())) {
            disagreeBtn.setText(StringDecoder.decode(""));
        } else {
            disagreeBtn.setText(StringDecoder.decode(""));
        }

        //同意
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.trackClick(mode, 1);
                // Dismisses before running agreeCallback, so a callback that closes the caller's
                // dialog runs with this one already gone.
                dismissNoAnimation();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        findViewById(disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.trackClick(mode, 2);
                // The callback runs before either exit path, including the one that finishes every
                // activity.
                if (disagreeCallback != null) {
                    disagreeCallback.run();
                }

                // For example, mode 2 with a category set just closes this dialog. Mode 6 from the
                // back dialog, or mode 2 without a category, calls
                // ActivityUtils.finishAllActivities.
                if (mode == 2 && !TextUtils.isEmpty(SdkBootstrap.getSceneParams().getPrivacyCategory())) {
                    dismiss();
                } else {
                    ActivityUtils.finishAllActivities();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closing reports code 3 and runs neither callback.
                EventTracker.trackClick(mode, 3);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
    }

    private Runnable agreeCallback;
    private Runnable disagreeCallback;

    /**
     * Replaces any earlier callbacks, then shows the dialog and reports the show with mode. A null
     * callback is skipped on click.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        EventTracker.trackDialogShow(mode);
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
