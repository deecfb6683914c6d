/*
 * Shows an animated guide: a header with the app's own name and icon, two tip texts with part of
 * each in a theme colour, and four switches that a finger image appears to turn on one after
 * another. onCreate builds the texts and switches, then builds one AnimatorSet for the opening
 * move and links five more finger animators through end listeners. Each next step is posted on the
 * shared handler 200 ms after the previous one ends. After the last step the guide waits one
 * second, resets the switches and finger, and restarts the set, so it loops until onDestroy drops
 * pending posts and strips and cancels every animator.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.test.rommatch.util.ToastUtil;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.EventTracker;

public class PermissionHwGuideActivity extends AppCompatActivity {

    /**
     * Created with the instance, so it uses the looper of the thread that builds the activity;
     * every delayed step and the loop restart go through it, which lets onDestroy drop them all at
     * once.
     */
    Handler handler = new Handler();
    private TextView tipsView1;
    private TextView tipsView2;
    AnimatorSet animatorSet;
    ImageView fingerImage;
    Switch switchBtn1;
    Switch switchBtn2;
    Switch switchBtn3;
    Switch switchBtn4;

    /**
     * Holds the seven finger animators so the loop restart and onDestroy can reach them; the
     * capacity of 10 is only an initial size.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * Does not start the animator itself: it posts a StartAnimatorRunnable carrying the animator
     * and listener with a 200 ms delay, which puts a pause between steps.
     */
    static void startAnimatorDelayed(PermissionHwGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener listener) {

        activity.handler.postDelayed(new StartAnimatorRunnable(animator, listener), 200L);

    }

    @Override
    public void finish() {
        // Runs on every exit, including the click handler, before the activity closes.
        ToastUtil.scheduleToast(StringDecoder.decode(""), false);
        super.finish();
    }


    @SensorsDataInstrumented
    public void onClick(View view) {
        // The tracking call runs after finish(), so the click is reported even though the activity
        // is already closing.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_permission_hw_guide);

        // Name and icon are looked up for this app's own package, not for another app.
        String appName = AppInfo.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = AppInfo.getAppIcon(getApplicationContext(), getPackageName());

        tipsView1 = (TextView)findViewById(R.id.tips_tv1);
        String source1 = StringDecoder.decode("") + appName + StringDecoder.decode("");
        // bodyStart and bodyEnd mark where the coloured part starts and ends; the span covers the
        // text from the character after bodyStart up to, but not including, bodyEnd.
        int bodyStart = source1.indexOf(StringDecoder.decode(""));
        int bodyEnd = source1.indexOf(StringDecoder.decode(""));

        // If either marker is missing, the text is shown uncoloured rather than risking a span
        // with a negative index.
        if(bodyStart < 0 || bodyEnd < 0){
            tipsView1.setText(source1);
        }else{
            SpannableString spannableContent = new SpannableString(source1);
            // The colour follows the current permission type id, mapped through
            // EventTracker.getThemeColor.
            int themeColorId = PermissionManager.getInstance().getTypeId();
            // setSpan throws if bodyEnd is less than bodyStart+1, so the first marker must come
            // before the second.
            spannableContent.setSpan(new ForegroundColorSpan(EventTracker.getThemeColor(themeColorId)), (bodyStart+1), bodyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsView1.setText(spannableContent);
        }
        String source2 = StringDecoder.decode("");
        tipsView2 = findViewById(R.id.tips_tv2);
        SpannableString spannableContent2 = new SpannableString(source2);
        int themeColorId2 = PermissionManager.getInstance().getTypeId();
        // Fixed range 8 to 9 colours exactly one character at index 8, so source2 must be at least
        // 9 characters long or setSpan throws.
        spannableContent2.setSpan(new ForegroundColorSpan(EventTracker.getThemeColor(themeColorId2)), 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsView2.setText(spannableContent2);
        TextView appNameView = findViewById(R.id.tv_app_name);
        ImageView appIconView = findViewById(R.id.iv_app_icon);
        appNameView.setText(appName);
        appIconView.setImageDrawable(appIcon);
        fingerImage = findViewById(R.id.guide_finger);

        switchBtn1 = findViewById(R.id.switch_btn_1);
        // Only the first switch starts on; switches 2 to 4 start off so the animation can turn
        // them on one by one.
        switchBtn1.setChecked(true);

        // Each switch gets four parsed colours; Color.parseColor throws IllegalArgumentException
        // on a string it cannot parse.
        switchBtn1.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        switchBtn2 = findViewById(R.id.switch_btn_2);
        switchBtn2.setChecked(false);
        switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setChecked(false);
        switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        switchBtn4 = findViewById(R.id.switch_btn_4);
        switchBtn4.setChecked(false);
        switchBtn4.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        // Stops before any animation is built if the activity is already closing or gone.
        if(isDestroyed()||isFinishing()){
            return;
        }

        // Puts the finger back at its layout position so the first cycle starts from the same
        // place as later ones.
        fingerImage.setTranslationX(0);
        fingerImage.setTranslationY(0);
        // The set and its animators are built only once per instance; the loop later restarts this
        // same set.
        if(animatorSet == null){
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            // Opening pair: this value goes from 10 dp to 0 while animator2 goes from -100 dp to
            // 0, both over 600 ms and played together.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), new float[]{EventTracker.dpToPx(10), 0F});
            animator1.setDuration(600);
            animators.add(animator1);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), new float[]{-EventTracker.dpToPx(100), 0F});
            animator2.setDuration(600);
            animators.add(animator2);

            // Runs 0 to 142 dp over 1000 ms; when it ends, switch 2 is turned on.
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), new float[]{0F, EventTracker.dpToPx(142)});
            animator3.setDuration(1000);
            animators.add(animator3);

            // Steps 4, 5 and 6 each run 500 ms over about 44 to 47 dp (138 to 182, 182 to 227, 227
            // to 274), and switches 3 and 4 are turned on as steps 4 and 5 end.
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), new float[]{EventTracker.dpToPx(138), EventTracker.dpToPx(182)});
            animator4.setDuration(500);
            animators.add(animator4);

            ObjectAnimator animator5 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), new float[]{EventTracker.dpToPx(182), EventTracker.dpToPx(227)});
            animator5.setDuration(500);
            animators.add(animator5);

            ObjectAnimator animator6 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), new float[]{EventTracker.dpToPx(227), EventTracker.dpToPx(274)});
            animator6.setDuration(500);
            animators.add(animator6);

            // Last step runs 0 to -100 dp over 500 ms, after which the one-second pause and reset
            // follow.
            ObjectAnimator animator7 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), new float[]{0F, -EventTracker.dpToPx(100)});
            animator7.setDuration(500);
            animators.add(animator7);

            // Only the opening pair is inside the set; steps 3 to 7 are chained through end
            // listeners, so the set's end starts the chain.
            animatorSet.play(animator1).with(animator2);
            // 手指移到第一个开关后, 依次打开开关 2、3、4, 再移回原处, 1 秒后重来
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // One cycle lasts about 5.6 s: 600 ms for the pair, 1000 ms plus four 500 ms
                    // steps, five 200 ms hand-off delays and the final 1000 ms pause.
                    startAnimatorDelayed(PermissionHwGuideActivity.this, animator3, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator a3) {
                            switchBtn2.setChecked(true);
                            startAnimatorDelayed(PermissionHwGuideActivity.this, animator4, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator a4) {
                                    switchBtn3.setChecked(true);
                                    startAnimatorDelayed(PermissionHwGuideActivity.this, animator5, new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator a5) {
                                            switchBtn4.setChecked(true);
                                            startAnimatorDelayed(PermissionHwGuideActivity.this, animator6, new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator a6) {
                                                    startAnimatorDelayed(PermissionHwGuideActivity.this, animator7, new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animator a7) {
                                                            // After the last step, a one-second pause, then the
                                                            // three switches are turned off and the finger
                                                            // offsets are reset before the set starts again.
                                                            handler.postDelayed(() -> {
                                                                switchBtn2.setChecked(false);
                                                                switchBtn3.setChecked(false);
                                                                switchBtn4.setChecked(false);
                                                                fingerImage.setTranslationX(0);
                                                                fingerImage.setTranslationY(0);
                                                                // Clears listeners from the step animators only; the
                                                                // set's own listener is not in this list, so it
                                                                // stays and builds a fresh chain of listeners when
                                                                // the set next ends.
                                                                for (ObjectAnimator each : animators) {
                                                                    each.removeAllListeners();
                                                                }
                                                                animatorSet.start();
                                                            }, 1000);
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }
        animatorSet.start();
    }


    @Override
    protected void onDestroy() {

        // Drops pending delayed step starts and the one-second restart so none of them runs on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);

        if(animatorSet != null){
            // Listeners are removed before cancel because cancelling an animator also delivers
            // onAnimationEnd, which would otherwise start the next step.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if(!animators.isEmpty()){
            for(ObjectAnimator animator : animators){
                // Same order for each step animator: strip listeners, then cancel, so no end
                // callback posts further work.
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");

        }

        super.onDestroy();
    }

}
