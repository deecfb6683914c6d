/*
 * Guide screen that shows the app's name and icon beside a checked switch and moves a highlight
 * through four steps while a ten-second countdown runs. One second after onCreate, startCountDown
 * starts GuideCountDownTimer and the first showNextStep. Each step plays a pulse AnimatorSet on
 * clickView; its end starts the finger animation on animationView, whose end calls showNextStep
 * again until stepIndex passes 3. Tapping the set button, or the countdown label once the timer
 * enables it, calls finish, which first hands the permission name to ToastUtil.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.ToastUtil;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.EventTracker;

public class PermissionVivoGuideActivity extends AppCompatActivity {
    public static final int INITIAL_STEP = 0;
    private TextView permissionNameView;
    private TextView step4Text;
    private TextView step3Text;
    private TextView appNameView;
    private TextView setButton;
    /**
     * Package-visible so GuideCountDownTimer can change its text and enable it.
     */
    TextView countDownView;
    private ImageView appIconView;
    private View dashStep1;
    private View dashStep2;
    private View dashStep3;
    private View dashStep4;
    private View animationView;
    private View clickView;
    private Switch switchBtn;
    /**
     * Both animators are built on first use, reused for every step, and cancelled and nulled in
     * onDestroy.
     */
    private ObjectAnimator fingerAnimator;
    private AnimatorSet stepAnimatorSet;
    private CountDownTimer countDownTimer;
    /**
     * Holds the three child animators of stepAnimatorSet so onDestroy can strip their listeners
     * and cancel them.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * Created during construction on the UI thread, so the delayed runnables run there; onDestroy
     * clears it.
     */
    private Handler handler = new Handler();

    /**
     * Counts showNextStep calls that advanced the sequence: it goes from 1 to 4, and once it is
     * past 3 the sequence stops.
     */
    private int stepIndex = 0;

    @Override
    public void finish() {
        // Every close path goes through here, so the toast gets the permission name on screen: the
        // intent extra if one was given, otherwise the layout's own text.
        ToastUtil.scheduleToast(permissionNameView.getText(), true);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_vivo_guide);

        // On Oppo ROMs, this screen's own task is moved to the front again after 500 ms; a failure
        // there is swallowed.
        if (RomDetector.isOppo()) {
            int taskId = getTaskId();
            handler.postDelayed(new MoveTaskToFrontRunnable(this, taskId), 500);
        }

        step3Text = findViewById(R.id.tv_step_3);
        permissionNameView = findViewById(R.id.tv_permission_name);

        step4Text = findViewById(R.id.tv_step_4);
        // The same app name fills the decoded step-four format string and the name label.
        String appName = AppInfo.getAppName(this, getPackageName());
        String format = StringDecoder.decode("");
        step4Text.setText(String.format(format, appName));
        appNameView = findViewById(R.id.tv_app_name);
        appNameView.setText(appName);

        appIconView = findViewById(R.id.iv_app_icon);
        appIconView.setImageDrawable(AppInfo.getAppIcon(this, getPackageName()));

        switchBtn = findViewById(R.id.switch_btn);
        switchBtn.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        );
        switchBtn.setChecked(true);

        setButton = findViewById(R.id.btn_set);
        setButton.setOnClickListener(this::onClick);
        countDownView = findViewById(R.id.tv_count_down);
        // Disabled until GuideCountDownTimer.onFinish enables it, so a tap cannot close the screen
        // while the count runs.
        countDownView.setEnabled(false);
        countDownView.setOnClickListener(this::onClick);

        dashStep1 = findViewById(R.id.dash_step_1);
        dashStep2 = findViewById(R.id.dash_step_2);
        dashStep3 = findViewById(R.id.dash_step_3);
        dashStep4 = findViewById(R.id.dash_step_4);

        animationView = findViewById(R.id.animation_view);

        findViewById(R.id.guide_finger);
        clickView = findViewById(R.id.click_view);

        // Removing the handler's callbacks in onDestroy keeps this delayed start from running on a
        // destroyed screen.
        handler.postDelayed(this::startCountDown, 1000);

        // handle extra
        Intent intent = getIntent();
        if (intent != null) {
            String perm = intent.getStringExtra(StringDecoder.decode(""));
            // An empty or missing extra leaves the layout's step-three and permission texts as
            // they are.
            if (!TextUtils.isEmpty(perm)) {
                String formatStr = StringDecoder.decode("");
                step3Text.setText(String.format(formatStr, perm));
                permissionNameView.setText(perm);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message, including the delayed
        // startCountDown and the Oppo task move.
        handler.removeCallbacksAndMessages(null);
        if (stepAnimatorSet != null) {
            stepAnimatorSet.cancel();
            stepAnimatorSet.removeAllListeners();
            stepAnimatorSet = null;
        }

        if (fingerAnimator != null) {
            fingerAnimator.cancel();
            fingerAnimator.removeAllListeners();
            fingerAnimator = null;
        }

        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        super.onDestroy();
    }

    public void startCountDown() {
        // The timer is created only once; a later start restarts the count from 10 s with 500 ms
        // ticks.
        if (countDownTimer == null) {
            countDownTimer = new GuideCountDownTimer(this, 10_000, 500);
        }
        countDownTimer.start();
        // The first step starts together with the countdown.
        showNextStep();
    }

    final void showNextStep() {
        // Past the fourth step, both animators stop, and clickView and animationView are left at
        // alpha and scale 1 rather than at a mid-animation value.
        if (stepIndex > 3) {
            if (stepAnimatorSet != null) {
                stepAnimatorSet.cancel();
            }
            if (fingerAnimator != null) {
                fingerAnimator.cancel();
            }
            clickView.setAlpha(1);
            clickView.setScaleX(1);
            clickView.setScaleY(1);
            animationView.setAlpha(1);
            return;
        }

        // Calls one to four give stepIndex 1 to 4 and switch values 0 to 3. Value 0 keeps the
        // layout's first position; 1 to 3 move animationView down to 130, 250 and 360 dp and show
        // the matching dash. A fifth call takes the branch above.
        stepIndex++;
        // the step reached before this call decides the layout
        switch (stepIndex - 1) {
            case 1:
                animationView.setTranslationY(EventTracker.dpToPx(130));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.VISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                animationView.setTranslationY(EventTracker.dpToPx(250));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.VISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                animationView.setTranslationY(EventTracker.dpToPx(360));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.VISIBLE);
                break;
            default:
        }
        // Reset before each pulse so every step starts from the same state.
        clickView.setAlpha(1);
        clickView.setScaleX(1);
        clickView.setScaleY(1);
        animationView.setAlpha(1);

        // Built only on the first step and replayed afterwards; rebuilding it would append three
        // more entries to animators on each step.
        if (stepAnimatorSet == null) {
            stepAnimatorSet = new AnimatorSet();
            stepAnimatorSet.setInterpolator(new AccelerateInterpolator());
            // AnimatorSet.setDuration applies to every child, and each child repeats once, so one
            // pulse lasts about 2 s.
            stepAnimatorSet.setDuration(1000);

            // The three children animate clickView properties from 1 to 3, from 1 to 3 and from 1
            // to 0 together.
            ObjectAnimator animator0 = ObjectAnimator.ofFloat(clickView,
                    StringDecoder.decode(""), 1, 3);
            animator0.setRepeatMode(ObjectAnimator.RESTART);
            animator0.setRepeatCount(1);
            animators.add(animator0);

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(clickView,
                    StringDecoder.decode(""), 1, 3);
            animator1.setRepeatMode(ObjectAnimator.RESTART);
            animator1.setRepeatCount(1);
            animators.add(animator1);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(clickView,
                    StringDecoder.decode(""), 1, 0);
            animator2.setRepeatMode(ObjectAnimator.RESTART);
            animator2.setRepeatCount(1);
            animators.add(animator2);

            stepAnimatorSet.play(animator0).with(animator1).with(animator2);
            stepAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Chains into the finger animation, whose end listener calls showNextStep and
                    // so closes the step loop.
                    startFingerAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        stepAnimatorSet.start();
    }

    private void startFingerAnimation() {
        // Built once: a 500 ms linear change of an animationView property from 1 to 0. With the 2
        // s pulse, one step takes about 2.5 s, and four steps take about the 10 s of the
        // countdown.
        if (fingerAnimator == null) {
            fingerAnimator = ObjectAnimator.ofFloat(animationView,
                    StringDecoder.decode(""),
                    1, 0);
            fingerAnimator.setInterpolator(new LinearInterpolator());
            fingerAnimator.setDuration(500);
            fingerAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showNextStep();
                }
            });
        }
        fingerAnimator.start();
    }

    /**
     * Shared by the set button and the countdown label: it closes the screen, then passes the
     * tapped view to Sensors Data.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
