/*
 * A service that receives widget click intents and reports them. The EXTRA_TYPE extra names the
 * click, and 1x1 and 3x1 clicks each report a statistics event and log a debug line. Once message
 * 1 is posted to refreshHandler, it calls NewAppWidget.refreshAll every 3 seconds until onDestroy
 * removes that message. Binding is not supported.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;

public class AppWidgetUpdateService extends Service {

    /**
     * Extra keys read in onStartCommand; the EXTRA_TYPE value is compared with the TYPE_ constants
     * below.
     */
    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");

    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");
    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the service,
     * normally the main thread. Each message 1 refreshes and then re-posts itself 3000 ms later,
     * so the loop runs until removeMessages(1).
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // 定时器自动刷新widget数据
                NewAppWidget.refreshAll(AppWidgetUpdateService.this);
                sendEmptyMessageDelayed(1, 3000);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    };

    /**
     * Reports the 3x1 click event and logs it; called from onStartCommand when the type matches
     * TYPE_3X1_CLICK.
     */
    private void handle3x1Click() {
        StatisticsManager.getInstance(AppWidgetUpdateService.this).reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
        // Stops the self-reposting refresh loop, which otherwise would keep calling refreshAll
        // with a destroyed service as context.
        refreshHandler.removeMessages(1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        StringDecoder.decode("");
        // 服务被系统重启时 intent 可能为 null
        Bundle extra = intent != null ? intent.getExtras() : null;
        if (extra != null) {
            String type = extra.getString(EXTRA_TYPE);
            String targetActivityFullName = extra.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            boolean startDefaultLaunch = extra.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);
            // The constant is on the left, so a missing or null type falls through both branches
            // without an exception.
            if (TYPE_1X1_CLICK.equals(type)) {
                StatisticsManager.getInstance(AppWidgetUpdateService.this).reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } else if (TYPE_3X1_CLICK.equals(type)) {
                handle3x1Click();
            }
        }
        // Returns Service's default start mode, under which the system may restart the service
        // with a null intent, which the extras check above handles.
        int flag = super.onStartCommand(intent, flags, startId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return flag;
    }
}
