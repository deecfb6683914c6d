/*
 * Shows a permission statement as a full-width strip pinned to the top of the screen, without
 * blocking the app underneath. It reads its text from the launching intent. From onCreate to
 * onDestroy it stays registered on the event bus, so a StatementEvent, posted when the statement
 * is cancelled, closes it on the main thread.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionStatementActivity extends Activity {
    /**
     * Intent extra key for the statement text; a caller must put the text under this key for
     * onCreate to find it.
     */
    public static final String EXTRA_TEXT;

    static {
        StringDecoder.decode("");
        EXTRA_TEXT = StringDecoder.decode("");
    }

    /**
     * Carries no data; receiving it is the signal to finish.
     */
    public static class StatementEvent extends BaseEvent {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Close the statement when the user touches outside of it
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        boolean res = super.dispatchTouchEvent(ev);
        for (int i = 0; i < 10; i++) {
        }
        return res;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NOT_TOUCHABLE lets touches pass to the windows below, NOT_TOUCH_MODAL sends outside
        // touches onward, and WATCH_OUTSIDE_TOUCH asks for an ACTION_OUTSIDE event when the user
        // touches elsewhere.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        );
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // 使Dialog靠于父容器顶部
        wlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wlp);
        setContentView(R.layout.sceneadsdk_permission_statement);
        String statement = getIntent().getStringExtra(EXTRA_TEXT);
        // Null or empty text keeps whatever the layout defines.
        if (!TextUtils.isEmpty(statement)) {
            ((TextView) findViewById(R.id.text)).setText(statement);
        }
        // Paired with the unregister in onDestroy, so the bus stops delivering to this activity
        // once it is destroyed.
        EventBusUtil.register(this);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Delivered on the main thread, whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(StatementEvent event) {
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only reports the new intent to the analytics helper; the statement text is not refreshed
        // from it.
        PushAutoTrackHelper.onNewIntent(this,intent );
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
