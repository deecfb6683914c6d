/*
 * Shows a ban notice whose title and HTML detail are read from shared preferences. Its only
 * control is an exit button that finishes every activity of the app, and back presses are ignored.
 * onDestroy clears the running flag in ActivateOperationManager.
 */
package com.xm.ark.deviceActivate.operation;

import android.os.Bundle;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.view.FakeBoldTextView;

/**
 * 封禁操作
 */
public class AppStopOperationActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;
    private String title;
    private String detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);

        findViewById(R.id.operation_exit_app).setOnClickListener((v) -> {
            ActivityUtils.finishAllActivities();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Whatever code stores the notice must write the title and detail to this same preference
        // file under the same decoded keys.
        SharePrefenceUtils sharePrefenceUtils =
            new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
        title = sharePrefenceUtils.getString(StringDecoder.decode(""));
        detail = sharePrefenceUtils.getString(StringDecoder.decode(""));
        final FakeBoldTextView tvTitle = findViewById(R.id.operation_title);
        tvTitle.setText(title);

        WebView tvDetail = findViewById(R.id.operation_detail);
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // detail is rendered as markup with a null base URL, so relative links inside it have
        // nothing to resolve against.
        tvDetail.loadDataWithBaseURL(
            null,
            detail,
            mimeType,
            encoding,
            null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(tvDetail, null, detail, mimeType, encoding, null);
    }

    @Override
    protected void onDestroy() {
        // Cleared on destroy rather than on the exit click, so the flag also resets if the system
        // destroys the activity.
        ActivateOperationManager.getInstance().setOperationRunning(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }
}
