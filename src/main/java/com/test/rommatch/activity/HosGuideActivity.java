/*
 * Guide page that shows the app name in tv_app_name and alternates two tip views under control of
 * an endlessly repeating animator. The "know" button closes the page through GuideClickConsumer.
 * The animator is created in onCreate and must be torn down in onDestroy: its listener holds this
 * activity and both tip views, and INFINITE repeat would otherwise keep calling it.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.R;

import unnamed.AppInfo;
import unnamed.DeviceInfoHolder;

/**
 * HarmonyOS 上叠在系统设置页上的开启引导: 告诉用户在列表里找本应用, 两行提示随动画闪现, 点"知道了"关闭
 */
public class HosGuideActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    private ValueAnimator tipsAnimator;

    /** from: 打开引导的入口 (各入口共用这一页) */
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, HosGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_guide);
        DeviceInfoHolder.of(findViewById(R.id.btn_know)).ifPresent(new GuideClickConsumer(this));
        String appName = AppInfo.getAppName(this, getPackageName());
        DeviceInfoHolder.of((TextView) findViewById(R.id.tv_app_name)).ifPresent(new FormatTextConsumer(appName));

        // Values run linearly from 0 to 0.99 over 1500 ms, then restart forever. For example, 750
        // ms into any cycle the value is about 0.495. Each update goes to the listener along with
        // the two tip views.
        tipsAnimator = ValueAnimator.ofFloat(0f, 0.99f);
        tipsAnimator.setDuration(1500);
        tipsAnimator.setInterpolator(new LinearInterpolator());
        tipsAnimator.setRepeatCount(ValueAnimator.INFINITE);
        tipsAnimator.addUpdateListener(new VisibilityUpdateListener(this, findViewById(R.id.tips_tv1), findViewById(R.id.tips_tv2)));
        tipsAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // Removing the update listener first drops the animator's reference to this activity and
        // its views. cancel then ends the infinite repeat.
        tipsAnimator.removeAllUpdateListeners();
        tipsAnimator.cancel();
        super.onDestroy();
    }
}
