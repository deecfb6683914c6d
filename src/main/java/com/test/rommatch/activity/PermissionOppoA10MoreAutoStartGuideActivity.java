/*
 * Shows a static guide for the further auto-start settings on the Oppo A10, made of three
 * HTML-formatted tips with no animation. onCreate looks up the app name, sets the layout and fills
 * the tips from string resources. It then posts a MoveTaskToFrontRunnable through the shared
 * MainHandler after 500 ms; onClick closes the screen.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.MainHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;

/**
 * 针对oppo A10更多自启动权限引导页
 */
public class PermissionOppoA10MoreAutoStartGuideActivity extends AppCompatActivity {

    private Handler mainHandler = new Handler();
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * Closes the guide, then reports the click to the Sensors Data tracker.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app's display name, looked up by its package name, is the format argument for the
        // third tip.
        String appName = AppInfo.getAppName(getApplicationContext(), getPackageName());

        setContentView(R.layout.activity_permission_open_oppo_a10_autostart_guide1);

        String str1 = getString(R.string.oppoa10_start_1);
        TextView tvTips1 = findViewById(R.id.tips_tv1);
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, so markup in the string resource is rendered
        // instead of shown as text.
        tvTips1.setText(HtmlCompat.fromHtml(str1, 0));

        TextView tvTips2 = findViewById(R.id.tips_tv2);
        tvTips2.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_2), 0));

        TextView tvTips3 = findViewById(R.id.tips_tv3);
        // getString puts appName into oppoa10_start_3 before the HTML is parsed, so any markup
        // characters in the name are parsed too.
        tvTips3.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_3, appName), 0));

        int taskId = getTaskId();
        // Posted through the static MainHandler utility with the task id captured here, and runs
        // after 500 ms.
        MainHandler.postDelayed(new MoveTaskToFrontRunnable(this, taskId), 500);
    }


}
