/*
 * Non-cancelable consent dialog for the privacy agreement. The caller passes agree and disagree
 * callbacks to showWithCallbacks, which displays the dialog and logs a show event. Agree hides it
 * at once and hands off to handleAgreeAction, which runs the agree callback immediately or after
 * one second depending on the channel. Disagree first opens a PrivacyAgreementAgainDialog in mode
 * 2. Its agree path repeats the agree flow, and its disagree path runs the disagree callback and
 * dismisses this dialog.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.ActivationConfig;

import java.util.List;

import unnamed.EventTracker;
import unnamed.StatNetController;

/**
 * 隐私协议，合规弹框
 */
public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Set only by showWithCallbacks. If the dialog is shown any other way, agreeing only hides it.
     */
    private Runnable agreeCallback;
    /**
     * Run only from the second-chance dialog's disagree branch, before this dialog is dismissed.
     */
    private Runnable disagreeCallback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the consent text in this order: a prefix containing the app name, an optional company
     * line, optional extra stored text, then clickable agreement and policy links colored with
     * hexColor. hexColor must be parseable by Color.parseColor, or drawing the links throws.
     */
    private CharSequence buildMessage(TextView textView, String hexColor) {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        // Extra text comes from persistent storage with a null default. An empty or missing value
        // adds nothing.
        String ext = EventTracker.getStorage(StringDecoder.decode(""))
                .decodeString(StringDecoder.decode(""), null);

        SpannableStringBuilder builder =
                SpanUtils.with(null).append(StringDecoder.decode("") + appName + StringDecoder.decode("")).create();
        // The company line is added only when the scene params carry a company name. It is
        // formatted with the app name and the company name.
        if (!TextUtils.isEmpty(SdkBootstrap.getSceneParams().getCompanyName())) {
            builder.append(
                    String.format(StringDecoder.decode(""), appName, SdkBootstrap.getSceneParams().getCompanyName()));
        }
        if (!TextUtils.isEmpty(ext)) {
            // A newline follows the extra text so that the next part starts on its own line.
            builder.append(ext).append("\n");
        }
        builder.append(StringDecoder.decode(""));
        builder.append(SpanUtils.with(textView)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        // 协议点击事件
                        EventTracker.trackAgreementClick(1, 1);
                        // Opens the agreement page. Click code (1, 1) means this dialog and its
                        // agreement link.
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(hexColor));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                })
                .create())
                .append(StringDecoder.decode(""))
                .append(SpanUtils.with(textView)
                        .append(StringDecoder.decode(""))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View view) {
                                // Code (1, 2) marks the policy link of this dialog, which opens
                                // the policy page instead.
                                EventTracker.trackAgreementClick(1, 2);
                                ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(hexColor));
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }
                        }).create())
                .append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    @Override
    protected int getLayoutResource() {
        // Variant 0 picks the default layout and any other variant picks the green one. init
        // branches on the same variant, so the two checks must stay in step.
        if (0 == ActivationConfig.getInstance().getVariant()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return R.layout.dialog_privacy_agreement_layout;
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return R.layout.dialog_privacy_agreement_green_layout;
        }
    }

    @SuppressLint("")
    @Override
    protected void init() {
        // Back press and outside taps cannot close the dialog, so the user has to choose agree or
        // disagree.
        setCancelable(false);
        // Only the variant-0 layout uses tv_desc. The other variant sets just the title and the
        // detail text.
        if (0 == ActivationConfig.getInstance().getVariant()) {
            TextView tvDesc = findViewById(R.id.tv_desc);
            AppUtils.getAppName(getContext(), getContext().getPackageName());
            ((TextView) findViewById(R.id.tv_title)).setText(StringDecoder.decode(""));
            TextView tvDetail = findViewById(R.id.tv_detail);
            tvDetail.setText(buildMessage(tvDetail, StringDecoder.decode("")));

            String tvDescMsg = StringDecoder.decode("");
            tvDesc.setText(tvDescMsg);
        } else {
            AppUtils.getAppName(getContext(), getContext().getPackageName());
            ((TextView) findViewById(R.id.tv_title)).setText(StringDecoder.decode(""));
            TextView tvDetail = findViewById(R.id.tv_detail);
            tvDetail.setText(buildMessage(tvDetail, StringDecoder.decode("")));
        }

        // Agree path: log the click and the stat event, hide the dialog without animation, then
        // hand off to handleAgreeAction.
        findViewById(R.id.agree).setOnClickListener((v) -> {
            EventTracker.trackDialogClick(1, 1);
            StatNetController.getInstance()
                    .postEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                            ActivationConfig.getInstance().getCdid());
            // 立刻隐藏弹框
            dismissNoAnimation();
            // Runs after the dialog is hidden, so a delayed callback fires with the dialog already
            // gone.
            handleAgreeAction(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            for (int i = 0; i < 10; i++) {}
        });

        // Disagree does not close this dialog. It opens a second-chance dialog in mode 2 and waits
        // for that choice.
        findViewById(R.id.disagree).setOnClickListener((v) -> {
            EventTracker.trackDialogClick(1, 2);
            StatNetController.getInstance()
                    .postEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                            ActivationConfig.getInstance().getCdid());

            new PrivacyAgreementAgainDialog(v.getContext(), 2).showWithCallbacks(
                    () -> {
                        // Agreeing in the second dialog follows the same steps as the agree button
                        // on this one.
                        StatNetController.getInstance()
                                .postEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                        ActivationConfig.getInstance().getCdid());
                        // 立刻隐藏弹框
                        dismissNoAnimation();
                        handleAgreeAction(PrivacyAgreementDialog.this);
                        for (int i = 0; i < 10; i++) {}
                    }, () -> {
                        StatNetController.getInstance()
                                .postEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                        ActivationConfig.getInstance().getCdid());
                        // The disagree callback runs before dismiss, while this dialog is still
                        // showing.
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                        dismiss();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
    }

    /**
     * Decides when the agree callback runs. A channel matching one fixed value, or listed in the
     * scene params' delay channels, goes through runAgreeCallbackDelayed (1000 ms later on the UI
     * thread). Any other channel runs the callback immediately on the calling thread.
     */
    static void handleAgreeAction(PrivacyAgreementDialog obj) {
        boolean delay = false;

        if (SdkBootstrap.getChannel().equals(StringDecoder.decode(""))) {
            delay = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (delay) {
            obj.runAgreeCallbackDelayed();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // A null list counts as having no delay channels.
            List<String> delayChannels = SdkBootstrap.getSceneParams().getPrivacyDelayCallbackChannels();
            String curChannel = SdkBootstrap.getChannel();
            if (delayChannels != null) {
                for (String channel : delayChannels) {
                    if (channel.equals(curChannel)) {
                        obj.runAgreeCallbackDelayed();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        // Returns right after scheduling, so the callback is not also run
                        // immediately.
                        return;
                    }
                }
            }
            // Reached only when no delay rule matched. A null callback is skipped.
            if (obj.agreeCallback != null) {
                obj.agreeCallback.run();
            }
            for (int i = 0; i < 10; i++) {}
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Callbacks must be stored before show(), because the button listeners read them later when a
     * click happens.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();

        // Code 1 identifies this dialog in the show event. The change dialog uses 3.
        EventTracker.trackDialogShow(1);
        StatNetController.getInstance()
                .postEvent(StringDecoder.decode(""), null, ActivationConfig.getInstance().getCdid());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Posts to the UI thread with a 1000 ms delay. agreeCallback is read when the runnable runs,
     * not when it is scheduled, so a null at that moment skips it.
     */
    private void runAgreeCallbackDelayed() {
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                for (int i = 0; i < 10; i++) {}
            }
        }, 1000L);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
