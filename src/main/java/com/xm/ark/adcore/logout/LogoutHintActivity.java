/*
 * A screen that shows either an in-progress or a finished logout state, chosen in onCreate from a
 * stored boolean flag and a stored timestamp. launch posts LogoutLaunchTask to the UI thread, and
 * that task calls preLogout and then starts this activity. From the in-progress panel the user can
 * switch to a confirmation panel; confirming sends the logout request through AdController, which
 * on success closes this screen and ends the activate operation with true. The exit buttons
 * instead end the operation with false and close every activity. Several texts differ when the
 * configured style is LogoutUiStyle.InfoClear.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.ActivationConfig;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;

import org.json.JSONObject;

import unnamed.DateFormatter;

public class LogoutHintActivity extends BaseActivity {

    /**
     * Work is handed to the UI thread, and the task starts the activity with
     * FLAG_ACTIVITY_NEW_TASK, so a non-activity context such as the application can be passed
     * here.
     */
    public static void launch(Context context) {
        ThreadUtils.runInUIThread(new LogoutLaunchTask(context));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Marks the activate operation as no longer running and finishes it with false before
     * ActivityUtils closes all open activities, so the operation's state is settled before the
     * screens go away.
     */
    private void exitApp() {
        ActivateOperationManager.getInstance().setOperationRunning(false);
        ActivateOperationManager.getInstance().finishOperation(false);
        ActivityUtils.finishAllActivities();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Turns tracking back on through SdkBootstrap; LogoutLaunchTask calls this before it runs the
     * configured hook and starts the activity.
     */
    public static void preLogout() {
        SdkBootstrap.setTrackingEnabled(true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void requestLogout() {
        // The activation state is cleared here, before the request is sent, and the error listener
        // below only shows a toast, leaving this state as set.
        ActivationConfig.getInstance().updateActivateState(false, false);

        AdController.getInstance(this).requestLogout(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                // Success path: stores a cancel state of false, false and time 0, closes this
                // screen, then ends the operation with true, whereas exitApp passes false.
                ActivateOperationManager.getInstance().saveCancelState(false, false, 0L);
                finish();
                ActivateOperationManager.getInstance().setOperationRunning(false);
                ActivateOperationManager.getInstance().finishOperation(true);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure keeps the user on this screen with the panels unchanged, so the confirm
                // button can be pressed again.
                Toast.makeText(LogoutHintActivity.this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * super is not called, so the back key never closes this screen; the user has to leave through
     * one of its buttons.
     */
    @Override
    public void onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);

        // The three panels are kept in fields because the click handlers below switch their
        // visibility.
        this.loggingOutView = findViewById(R.id.view_logouting);
        this.loggedOutView = findViewById(R.id.view_logouted);
        this.cancelConfirmView = findViewById(R.id.view_cancel_confirm);
        TextView tvLoggingOutTitle = findViewById(R.id.tv_logouting_title);
        TextView tvLoggedOutTitle = findViewById(R.id.tv_logouted_title);
        LogoutUiStyle logoutStyle = SdkBootstrap.getLogoutStyle();
        // 清除个人信息
        if (logoutStyle == LogoutUiStyle.InfoClear) {
            // Only InfoClear replaces these titles and the cancel description; other styles keep
            // the texts from the layout.
            tvLoggingOutTitle.setText(StringDecoder.decode(""));
            tvLoggedOutTitle.setText(StringDecoder.decode(""));

            TextView tvCancelLogoutDesc = findViewById(R.id.tv_cancel_desc);
            tvCancelLogoutDesc.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(tvCancelLogoutDesc);
        }
        // Medium text weight is applied to the titles in every style, not just InfoClear.
        TextViewUtils.setTextMedium(tvLoggingOutTitle);
        TextViewUtils.setTextMedium(tvLoggedOutTitle);
        TextView tvCancelTitle = findViewById(R.id.tv_cancel_confirm_title);
        TextViewUtils.setTextMedium(tvCancelTitle);

        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> {
            exitApp();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TextView cancelBtn = findViewById(R.id.btn_logouting_cancel);
        if (SdkBootstrap.getLogoutStyle() == LogoutUiStyle.InfoClear) {
            cancelBtn.setText(StringDecoder.decode(""));
        }
        // Swaps the in-progress panel for the confirmation panel; INVISIBLE keeps the hidden
        // panel's layout space.
        cancelBtn.setOnClickListener(v -> {
            loggingOutView.setVisibility(View.INVISIBLE);
            cancelConfirmView.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Returns from the confirmation panel to the in-progress panel without sending anything.
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> {
            loggingOutView.setVisibility(View.VISIBLE);
            cancelConfirmView.setVisibility(View.INVISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Only this confirmation sends the logout request; nothing else on the screen does.
        findViewById(R.id.btn_cancel_ok).setOnClickListener(v -> {
            requestLogout();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> {
            exitApp();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The store name and both keys are decoded strings; because getBoolean defaults to false,
        // a missing flag shows the finished panel.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
        boolean isLogouting = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);
        long time = sharePrefenceUtils.getLong(StringDecoder.decode(""));

        if (isLogouting) {
            this.loggingOutView.setVisibility(View.VISIBLE);

            // In-progress text: a decoded prefix, the stored time formatted with a decoded
            // pattern, then a style-specific suffix split over two lines by the newline.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(StringDecoder.decode(""));
            String date = DateFormatter.format(time, StringDecoder.decode(""));
            stringBuffer.append(date);
            if (SdkBootstrap.getLogoutStyle() == LogoutUiStyle.InfoClear) {
                stringBuffer.append(StringDecoder.decode(""));
                stringBuffer.append("\n");
                stringBuffer.append(StringDecoder.decode(""));
            } else {
                stringBuffer.append(StringDecoder.decode(""));
                stringBuffer.append("\n");
                stringBuffer.append(StringDecoder.decode(""));
            }

            TextView loggingOutDesc = findViewById(R.id.tv_logouting_desc);
            loggingOutDesc.setText(stringBuffer);
        } else {
            this.loggedOutView.setVisibility(View.VISIBLE);

            // Finished text follows the same prefix and date, then ends with a single
            // style-specific suffix and no line break.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(StringDecoder.decode(""));
            String date = DateFormatter.format(time, StringDecoder.decode(""));
            stringBuffer.append(date);
            if (SdkBootstrap.getLogoutStyle() == LogoutUiStyle.InfoClear) {
                stringBuffer.append(StringDecoder.decode(""));
            } else {
                stringBuffer.append(StringDecoder.decode(""));
            }

            TextView loggedOutDesc = findViewById(R.id.tv_logouted_desc);
            loggedOutDesc.setText(stringBuffer);
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Assigned in onCreate and read only by the click handlers, which cannot run before onCreate
     * has set them.
     */
    private View loggingOutView;
    private View loggedOutView;
    private View cancelConfirmView;


}
