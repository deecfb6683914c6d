/*
 * Shows a screen that guides the user to turn on a permission, with a looping animation of a
 * finger flipping a switch or radio row over a scrolling view. Callers enter through launchGuide,
 * which builds a tip message for a permission type. Depending on RomDetector checks, SDK level and
 * ROM version, it then starts either a device-specific guide activity or this one, with the
 * message as an extra. The static flags openedByApp and isRadioMode are written by the static
 * launchers and read later by the new instance in onCreate and finish, so they always describe the
 * most recent launch. onCreate picks a layout from PermissionManager's style, shows the app name
 * and icon, renders the message and calls startGuideAnimation, which reposts itself after each
 * cycle until onDestroy clears the handler and cancels the animators.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.imusic.ringshow.accessibilitysuper.util.PermissionWatcher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.RomPermissionUtils;
import com.test.rommatch.util.ToastUtil;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.AutoStartWhitelist;
import unnamed.DeviceInfoHolder;
import unnamed.EventTracker;
import unnamed.RomInfoProvider;
import unnamed.RomVersionUtil;

public class PermissionGuideActivity extends AppCompatActivity {

    /**
     * Set true only by startGuideFromApp and cleared by startGuideActivity and the isVivo() branch
     * of launchGuide. It decides whether the permission group is shown and which toast finish()
     * produces.
     */
    private static boolean openedByApp;
    /**
     * Reset on every launchGuide call and set true only for type 2 when isOppo() holds; onCreate
     * then shows the radio row instead of the switch.
     */
    private static boolean isRadioMode;
    public static final int defaultCode = 0;

    private TextView name1Text;
    private TextView name2Text;
    private TextView name3Text;
    private TextView name4Text;
    private TextView tipsText;

    private ImageView guideFinger;

    private TextView radioTextView;
    private NestedScrollView scrollView;

    /**
     * Built lazily by the first startGuideAnimation call and reused by every later cycle, so its
     * update listener is attached once.
     */
    private ValueAnimator scrollAnimator;
    /**
     * Also built once, so its end listener and its three animators are not duplicated when the
     * loop restarts.
     */
    private AnimatorSet guideAnimatorSet;

    /**
     * Carries the 1000 ms loop restart and the delayed task move; onDestroy removes every pending
     * message from it.
     */
    private Handler handler = new Handler();
    /**
     * Keeps the three ObjectAnimators of the guide set so onDestroy can cancel each one and drop
     * them.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    private Switch switchButton;

    /**
     * Resets the finger, scroll position, switch and radio icon to the off state, then runs one
     * cycle. The first animator runs 500 ms, then animator2 (500 ms) and animator3 (800 ms) run
     * together, so the set lasts 1300 ms while the scroll runs 700 ms alongside it. Since the
     * restart comes 1000 ms after the end, a full cycle takes about 2300 ms.
     */
    final void startGuideAnimation() {
        // The restart is posted with a delay, and cancelling the set in onDestroy can still fire
        // onAnimationEnd and post one more restart after the handler was cleared; this guard makes
        // that late call return.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        scrollView.scrollTo(0, 0);
        switchButton.setChecked(false);
        Drawable oDrawable = getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
        oDrawable.setBounds(0, 0, oDrawable.getMinimumWidth(), oDrawable.getMinimumHeight());
        radioTextView.setCompoundDrawables(null, null, oDrawable, null);

        if (scrollAnimator == null) {
            // Scrolls from 0 to 54 dp, the same distance as the finger's first 54 dp move.
            scrollAnimator = ValueAnimator.ofInt(0, EventTracker.dp2px(54));
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.setDuration(700);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // Each frame targets the absolute animated value, so the view ends 54 dp down
                    // whatever the frame rate.
                    scrollView.smoothScrollTo(0, value);
                }
            });
        }
        if (guideAnimatorSet == null) {
            guideAnimatorSet = new AnimatorSet();
            guideAnimatorSet.setInterpolator(new LinearInterpolator());
            ObjectAnimator animator = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, -EventTracker.dp2px(54));
            animator.setDuration(500);
            animators.add(animator);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, EventTracker.dp2px(100));
            animators.add(animator2);
            animator2.setDuration(500);
            // Starts at -54 dp, the value the first animator ends on, and finishes at 27 dp.
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), -EventTracker.dp2px(54), EventTracker.dp2px(27));
            animator3.setDuration(800);
            animators.add(animator3);
            // animator runs first; animator2 and animator3 start together once it ends.
            guideAnimatorSet.play(animator2).with(animator3).after(animator);
            guideAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Shows the switch and radio as turned on during the 1000 ms pause; the next
                    // call resets them to off.
                    switchButton.setChecked(true);
                    Drawable oDrawable = getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                    oDrawable.setBounds(0, 0, oDrawable.getMinimumWidth(), oDrawable.getMinimumHeight());
                    radioTextView.setCompoundDrawables(null, null, oDrawable, null);
                    handler.postDelayed(PermissionGuideActivity.this::startGuideAnimation, 1000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        guideAnimatorSet.start();
        scrollAnimator.start();
    }

    /**
     * Clears openedByApp so any launch not made through startGuideFromApp ends with the tips
     * toast. FLAG_ACTIVITY_NEW_TASK lets callers start it from a non-Activity context.
     */
    private static void startGuideActivity(Context context, String msg) {
        openedByApp = false;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), msg);
        context.startActivity(intent);
    }

    /**
     * Builds a message only for types 100, 1, 2, 3, 31 and 32. Any other type leaves msg empty, so
     * the isEmpty check returns without launching anything. isRadioMode is reset first, so only
     * type 2 with isOppo() leaves it set.
     */
    public static void launchGuide(int type, Context context) {
        isRadioMode = false;
        String msg = "";
        switch (type) {
            case 100:
                if (RomDetector.isMiui()) {
                    msg = StringDecoder.decode("");
                } else {
                    msg = StringDecoder.decode("");
                }
                break;

            case 1:
                if (RomDetector.isOppo()) {
                    msg = String.format(StringDecoder.decode(""), AppInfo.getAppName(PermissionManager.getInstance().getAppContext(), PermissionManager.getInstance().getAppContext().getPackageName()));
                } else {
                    if (RomDetector.isMiui()) {
                        msg = StringDecoder.decode("");
                    } else {
                        msg = StringDecoder.decode(RomDetector.isEmui() ? "" : "");
                    }
                }
                break;

            case 2:
                if (RomDetector.isOppo()) {
                    msg = String.format(StringDecoder.decode(""), AppInfo.getAppName(PermissionManager.getInstance().getAppContext(), PermissionManager.getInstance().getAppContext().getPackageName()));
                    isRadioMode = true;
                } else {
                    msg = String.format(StringDecoder.decode(""), AppInfo.getAppName(PermissionManager.getInstance().getAppContext(), PermissionManager.getInstance().getAppContext().getPackageName()));
                }
                break;

            case 3:
                msg = String.format(StringDecoder.decode(""), AppInfo.getAppName(PermissionManager.getInstance().getAppContext(), PermissionManager.getInstance().getAppContext().getPackageName()));
                break;

            case 31:
                if (RomDetector.isMiui()) {
                    msg = StringDecoder.decode("");
                } else {
                    msg = StringDecoder.decode("");
                }
                break;
            case 32:
                if (RomDetector.isMiui()) {
                    msg = StringDecoder.decode("");
                } else {
                    msg = StringDecoder.decode("");
                }
                break;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        int status = RomPermissionUtils.DEFAULT_STATUS;

        // Only types 1, 3, 32 and 100 can take this branch, and only when SDK_INT is 23 or lower
        // and isHighVersion() is false. The activity started here receives the type and vivoCode,
        // not msg.
        if (RomDetector.isVivo() && !RomVersionUtil.isHighVersion() && Build.VERSION.SDK_INT <= 23 && (type == 3 || type == 32 || type == 100 || type == 1)) {
            openedByApp = false;
            int code = PermissionVivoGuideActivity.INITIAL_STEP;
            String vivoCode = "";
            switch (type) {
                case 1:
                    vivoCode = StringDecoder.decode("");
                    break;

                case 3:
                    vivoCode = StringDecoder.decode("");
                    break;

                case 32:
                    vivoCode = StringDecoder.decode("");
                    break;

                case 100:
                    vivoCode = StringDecoder.decode("");
                    break;
            }
            Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), type);
            intent.putExtra(StringDecoder.decode(""), vivoCode);
            context.startActivity(intent);
        } else if (type == 3 && RomDetector.isEmui()) {
            if (RomDetector.isEmui() && Build.VERSION.SDK_INT <= 25) {
                startGuideActivity(context, msg);
            } else {
                if (AutoStartWhitelist.getEntries().contains(StringDecoder.decode(""))) {
                    HosAutoStartGuideActivity.start(context, 1);
                } else {
                    Intent intent = new Intent(context, PermissionHwGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } else if (RomDetector.isOppo() && type == 3) {
                // The ROM version selects one of three auto-start guides: 354 and 356 share one,
                // 351 has its own, and any other value gets the default.
                int cType = RomInfoProvider.getInstance(PermissionManager.getInstance().getAppContext()).getRomVersion();
                switch (cType) {
                    case 354:
                    case 356:
                        Intent intent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                        break;

                    case 351:
                        Intent moreIntent = new Intent(context, PermissionOppoA10MoreAutoStartGuideActivity.class);
                        moreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(moreIntent);
                        break;

                    default:
                        Intent intent2 = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                        break;
                }
            } else {
                // Every remaining case shows this activity with msg; type 2, for example, always
                // ends here, because the earlier branches exclude it.
                startGuideActivity(context, msg);
            }
    }

    /**
     * startActivity only queues the launch, so the flag set after it is already true when the new
     * instance's onCreate reads it; startGuideActivity clears it first.
     */
    public static void startGuideFromApp(Context context, String msg) {
        startGuideActivity(context, msg);
        openedByApp = true;
    }

    @Override
    public void finish() {
        if (openedByApp) {
            ToastUtil.showHtmlTip(true);
        } else {
            ToastUtil.scheduleToast(tipsText.getText(), false);
        }
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styles 1 to 4 have their own layouts, 5 and 7 share the style5 layout, and any other
        // value gets the default layout. The same style also drives the switch colors and the
        // highlight color.
        int type = PermissionManager.getInstance().getStyle();
        int resId;
        switch (type) {
            case 1:
                resId = R.layout.activity_permission_open_guide_style1;
                break;

            case 2:
                resId = R.layout.activity_permission_open_guide_style2;
                break;

            case 3:
                resId = R.layout.activity_permission_open_guide_style3;
                break;

            case 4:
                resId = R.layout.activity_permission_open_guide_style4;
                break;

            case 5:
            case 7:
                resId = R.layout.activity_permission_open_guide_style5;
                break;

            default:
                resId = R.layout.activity_permission_open_guide;
                break;
        }

        setContentView(resId);

        if (RomDetector.isOppo()) {
            int taskId = getTaskId();
            // Posts MoveTaskToFrontRunnable with this activity's task id after 500 ms; onDestroy
            // drops it if it is still pending.
            handler.postDelayed(new MoveTaskToFrontRunnable(this, taskId), 500);
        }

        String appName = AppInfo.getAppName(getApplicationContext(), getPackageName());
        Drawable iconDrawable = AppInfo.getAppIcon(getApplicationContext(), getPackageName());

        radioTextView = findViewById(R.id.radio_btn);
        Group permissionGroup = findViewById(R.id.group);
        tipsText = (TextView)findViewById(R.id.tips_tv1);
        TextView appNameTextView = (TextView)findViewById(R.id.app_name_tv);
        ImageView iconImageView = findViewById(R.id.app_icon_iv);
        name1Text = findViewById(R.id.name1);
        name2Text = findViewById(R.id.name2);
        name3Text = findViewById(R.id.name3);
        name4Text = findViewById(R.id.name4);

        tipsText.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        appNameTextView.setText(appName);
        iconImageView.setImageDrawable(iconDrawable);

        scrollView = (NestedScrollView)findViewById(R.id.scroll_view);
        guideFinger = (ImageView)findViewById(R.id.guide_finger);
        switchButton = (Switch)findViewById(R.id.switch_btn);

        // The first two colors come from EventTracker for the current style, with false and then
        // true as the second argument; the last two are parsed from decoded strings.
        switchButton.setColors(EventTracker.getSwitchColor(PermissionManager.getInstance().getStyle(), false), EventTracker.getSwitchColor(PermissionManager.getInstance().getStyle(), true), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        Intent intent = getIntent();
        if (intent != null) {
            String msg = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(msg)) {
                // One special message shows the animated guide instead of highlighted tips
                if (msg.equals(StringDecoder.decode(""))) {
                        DeviceInfoHolder.of((ViewGroup)findViewById(R.id.cl_toast_container))
                                .ifPresent(container -> container.setVisibility(View.GONE));

                        DeviceInfoHolder.of((LottieAnimationView)findViewById(R.id.lottie_anime))
                                .ifPresent(lottieAnimationView -> {
                            lottieAnimationView.setVisibility(View.VISIBLE);
                            ViewGroup miuiPermissionGuideLayout = findViewById(R.id.miui_permission_guide_layout);
                            // Not every layout contains this guide layout, so the four name lines
                            // are filled only when it is found.
                            if (miuiPermissionGuideLayout != null) {
                                miuiPermissionGuideLayout.setVisibility(View.VISIBLE);
                                name1Text.setText(PermissionManager.getAppName());
                                name2Text.setText(StringDecoder.decode("") + PermissionManager.getAppName() + StringDecoder.decode(""));
                                name3Text.setText(StringDecoder.decode("") + PermissionManager.getAppName() + StringDecoder.decode(""));
                                name4Text.setText(StringDecoder.decode("") + PermissionManager.getAppName() + StringDecoder.decode(""));
                            }

                            lottieAnimationView.setAnimation(StringDecoder.decode(""));
                            lottieAnimationView.playAnimation();
                        });
                } else {
                        // The highlight covers the characters after index1 up to, but not
                        // including, index2. For example, index1 = 3 and index2 = 9 colors
                        // characters 4 to 8. If either marker is missing, the message is shown
                        // plain.
                        int index1 = msg.indexOf(StringDecoder.decode(""));
                        int index2 = msg.indexOf(StringDecoder.decode(""));
                        if (index1 < 0 || index2 < 0) {
                            tipsText.setText(msg);
                        } else {
                            SpannableString msgSpan = new SpannableString(msg);
                            msgSpan.setSpan(new ForegroundColorSpan(EventTracker.getHighlightColor(PermissionManager.getInstance().getStyle())), index1 + 1, index2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            // The extra span colors the last two characters, so a 20-character
                            // message gets 18 to 20; it applies only to launches not made from the
                            // app and only when isMiui() holds.
                            if (!openedByApp && RomDetector.isMiui()) {
                                msgSpan.setSpan(new ForegroundColorSpan(EventTracker.getHighlightColor(PermissionManager.getInstance().getStyle())), msg.length() - 2, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            tipsText.setText(msgSpan);
                        }
                }
            }
        }

        // The animation starts whichever message branch ran, and also when no message extra is
        // present.
        startGuideAnimation();

        // The permission group is visible only for launches made through startGuideFromApp.
        if (openedByApp) {
            permissionGroup.setVisibility(View.VISIBLE);
        } else {
            permissionGroup.setVisibility(View.GONE);
        }

        if (isRadioMode) {
            switchButton.setVisibility(View.GONE);
            radioTextView.setVisibility(View.VISIBLE);
        } else {
            switchButton.setVisibility(View.VISIBLE);
            radioTextView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Removes the pending loop restart and the delayed task move before the animators are
        // cancelled.
        handler.removeCallbacksAndMessages(null);
        PermissionWatcher.getInstance().release();
        // The set is cancelled while its end listener is still attached, so one more restart may
        // be posted; startGuideAnimation's isDestroyed check makes that call return.
        if (guideAnimatorSet != null) {
            guideAnimatorSet.cancel();
            guideAnimatorSet.removeAllListeners();
        }

        // Hands the Lottie view, when the wrapper holds one, to LottieStartConsumer.INSTANCE.
        DeviceInfoHolder.of((LottieAnimationView)findViewById(R.id.lottie_anime))
                .ifPresent(LottieStartConsumer.INSTANCE);

        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator.removeAllUpdateListeners();
        }

        if (!animators.isEmpty()) {
            // Each of the three animators loses its listeners and is cancelled directly, and the
            // list is then emptied.
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
        }
        super.onDestroy();
    }

}
