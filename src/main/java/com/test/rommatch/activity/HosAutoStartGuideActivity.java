/*
 * Guide page that shows the app's name, an explanatory text and a Lottie animation, and closes
 * from the "know" button. Each view is wrapped with DeviceInfoHolder.of and configured only
 * through ifPresent, so a view the layout lacks is skipped instead of being touched. start can be
 * called from any Context.
 */
package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.test.rommatch.R;

import unnamed.AppInfo;
import unnamed.DeviceInfoHolder;

/**
 * HarmonyOS 自启动设置页上的引导: 本应用的名字、打开开关的说明和演示动画, 点"知道了"关闭
 */
public class HosAutoStartGuideActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /** from: 打开引导的入口 (各入口共用这一页) */
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, HosAutoStartGuideActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // throws on Android unless FLAG_ACTIVITY_NEW_TASK is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_autostart_guide);
        DeviceInfoHolder.of(findViewById(R.id.btn_know)).ifPresent(new ActivityClickConsumer(this));
        // The label is resolved at runtime from this app's own package name and goes into the
        // first tip.
        String appName = AppInfo.getAppName(this, getPackageName());
        DeviceInfoHolder.of((TextView) findViewById(R.id.tips_tv1)).ifPresent(new SetTextConsumer(appName));
        DeviceInfoHolder.of((TextView) findViewById(R.id.tips_tv2)).ifPresent(new HtmlTextConsumer(this));
        DeviceInfoHolder.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(new LottieSetupConsumer(this));
    }

    @Override
    protected void onDestroy() {
        // The animation view is handed to its consumer before super.onDestroy runs.
        DeviceInfoHolder.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(LottieStartConsumer.INSTANCE);
        super.onDestroy();
    }
}
