/*
 * Shows a guide screen for the Oppo A10 auto-start permission, with a looping animation of a
 * finger turning on two switches. onCreate sets the layout, schedules a MoveTaskToFrontRunnable
 * with the activity's task id, and styles the tips text, finger and switches. It then calls
 * playGuideAnimation. That method builds one AnimatorSet the first time and restarts it on each
 * loop; the set's listener chains a delayed third animator, then a reset and a replay, all posted
 * on mainHandler. onDestroy clears every pending post and cancels all animators, and onClick
 * closes the screen.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceInfoHolder;
import unnamed.UiStyleHelper;

/**
 * Oppo A10 自启动权限引导页
 *
 */
public class PermissionOppoA10AutoStartGuideActivity extends AppCompatActivity {

    /**
     * Holds the three ObjectAnimators built in playGuideAnimation so onDestroy can strip their
     * listeners and cancel them; the capacity of 10 is only a sizing hint.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Built on the first playGuideAnimation call and reused by every later loop, so its single
     * listener is never added twice.
     */
    private AnimatorSet animatorSet;
    ImageView fingerImage;
    Switch switchBtn2;
    Switch switchBtn3;
    /**
     * Created with the looper of the thread that builds the activity, so the delayed posts below
     * run on the main thread; onDestroy clears all of them at once.
     */
    private Handler mainHandler = new Handler();
    private TextView tipsText;

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Closes the guide, then reports the click to the Sensors Data tracker; finish only requests
     * the close, so the tracking call still runs.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public static final int DEFAULT_VALUE = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_open_oppo_a11_autostart_guide);

        int taskId = getTaskId();
        // The task id captured just above goes to a MoveTaskToFrontRunnable that runs 500 ms later
        // on mainHandler.
        mainHandler.postDelayed(new MoveTaskToFrontRunnable(this, taskId), 500);


        // Hands the tips_tv2 view through DeviceInfoHolder to an OppoStartTextConsumer that
        // receives this activity.
        DeviceInfoHolder.of((TextView) findViewById(R.id.tips_tv2)).ifPresent(new OppoStartTextConsumer(this));


        tipsText = findViewById(R.id.tips_tv1);

        SpannableString spannableString = new SpannableString(StringDecoder.decode(""));
        // Colors the characters at indexes 4 to 7 (end 8 is exclusive) with the title color for
        // the current type id. The decoded text must be at least 8 characters long, or setSpan
        // throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(UiStyleHelper.getTitleColor(PermissionManager.getInstance().getTypeId())),
                4, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText.setText(spannableString);

        fingerImage = findViewById(R.id.guide_finger);
        // The finger drawable is picked by the same type id, so it matches the title color's
        // style.
        fingerImage.setImageResource(UiStyleHelper.getFingerImageRes(PermissionManager.getInstance().getTypeId()));

        switchBtn2 = findViewById(R.id.switch_btn_2);
        // Each switch gets four colors parsed from decoded strings; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")),Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),Color.parseColor(StringDecoder.decode("")));
        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")),Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),Color.parseColor(StringDecoder.decode("")));

        // Runs last because the animation listener touches fingerImage and both switches, which
        // must already be assigned.
        playGuideAnimation();
    }

    /**
     * 播放手指依次打开两个开关的引导动画，结束后循环播放
     */
    private void playGuideAnimation() {
        // Resets the finger's translation before every run, so each loop starts from the same
        // offset.
        fingerImage.setTranslationX(0);
        fingerImage.setTranslationY(0);

        // Because of this null check, the animators and the listener are created once. Without it,
        // each loop would add three more entries to animators and another listener.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            // objectAnimator1 and objectAnimator2 run together for 600 ms. They move two
            // fingerImage properties named by decoded strings from 10 dp and from -100 dp down to
            // 0.
            final ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), UiStyleHelper.dpToPx(10), 0);
            objectAnimator1.setDuration(600);
            animators.add(objectAnimator1);
            final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), -UiStyleHelper.dpToPx(100), 0);
            objectAnimator2.setDuration(600);
            animators.add(objectAnimator2);
            // objectAnimator3 (500 ms, 0 to 50 dp) is kept out of the set and started separately
            // once the first move ends.
            final ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), 0, UiStyleHelper.dpToPx(50));
            objectAnimator3.setDuration(500);
            animators.add(objectAnimator3);

            // Only the first two animators are in the set, so the set ends after 600 ms.
            animatorSet.play(objectAnimator1).with(objectAnimator2);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Shows the finger on every start because the reset step hides it between
                    // loops.
                    fingerImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the first move ends, switch 2 is shown as on, and objectAnimator3 with
                    // its own listener is posted to start 200 ms later.
                    switchBtn2.setChecked(true);
                    startAnimatorDelayed(PermissionOppoA10AutoStartGuideActivity.this, objectAnimator3, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Traced from one start: the set runs from 0 to 600 ms and switch 2
                            // turns on at 600. objectAnimator3 starts at about 800 and ends near
                            // 1300, when switch 3 turns on. The finger is hidden and both switches
                            // are turned off near 2300, and the loop replays near 3300.
                            switchBtn3.setChecked(true);
                            // 两个开关都开启后，1秒后执行后续动作，2秒后重新播放动画
                            mainHandler.postDelayed(() -> {
                                fingerImage.setVisibility(View.GONE);
                                switchBtn2.setChecked(false);
                                switchBtn3.setChecked(false);
                            }, 1000);
                            // The replay reuses the existing set, since animatorSet is no longer
                            // null.
                            mainHandler.postDelayed(() -> playGuideAnimation(), 2000);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        animatorSet.start();
    }

    /**
     * Posts a StartAnimatorRunnable carrying the animator and listener on the given activity's
     * mainHandler, with a 200 ms delay.
     */
    static void startAnimatorDelayed(PermissionOppoA10AutoStartGuideActivity permissionOppoA10AutoStartGuideActivity, ObjectAnimator animator, Animator.AnimatorListener animatorListener) {
        permissionOppoA10AutoStartGuideActivity.mainHandler.postDelayed(new StartAnimatorRunnable(animator, animatorListener), 200);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending post, including the task runnable, the delayed animator start, the
        // reset and the replay, so none of them runs after destruction.
        mainHandler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners are removed before cancel because cancelling a running animator fires
            // onAnimationCancel and then onAnimationEnd. The end callback would otherwise turn on
            // switch 2 and post a new delayed start.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (!animators.isEmpty()) {
            // objectAnimator3 is not part of the set, so it is only cancelled here. Clearing the
            // list then drops the references.
            for (final ObjectAnimator currentOa : animators) {
                currentOa.removeAllListeners();
                currentOa.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        super.onDestroy();
    }

}
