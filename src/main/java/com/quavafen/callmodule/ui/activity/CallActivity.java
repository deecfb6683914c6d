/*
 * Full-screen call screen that chooses a dial or in-call fragment from intent extras, counts call
 * seconds, and reacts to call events posted on EventBus. While the activity is stopped mid-call,
 * it shows a floating overlay view and a notification with id 1001; onResume, finish and the
 * hang-up event remove both. A proximity sensor drives a screen-off wake lock, which is acquired
 * when the reading is 0 and released otherwise. The per-second timer reposts itself through
 * mHandler, and onDestroy clears that handler, which ends the chain.
 */
package com.quavafen.callmodule.ui.activity;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RomUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.CallOverlayManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.quavafen.callmodule.ui.fragment.InCallFragment;
import com.quavafen.callmodule.ui.view.InCallFloatView;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.MissedCallHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.MessageEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.tool.utils.AppUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceInfoHolder;
import unnamed.EventTracker;

public class CallActivity extends AppCompatActivity implements SensorEventListener {
    private final String TAG = this.getClass().getSimpleName();

    private SensorManager mSensorManager;
    private PowerManager mPowerManager;
    private Sensor mSensor;
    private PowerManager.WakeLock mWakeLock;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    /**
     * Set only by the hang-up event (what 3); once true, onStop no longer shows the overlay or the
     * notification.
     */
    private boolean isHandUp;
    /**
     * True from finish() until the next onResume; while true, onStop shows no overlay or
     * notification.
     */
    private boolean isFinish;
    /**
     * Non-null only while the overlay is attached to the WindowManager. It is reset to null when
     * addView throws and after every removal, so showFloatWindow can add a fresh one.
     */
    private InCallFloatView mFloatView;
    /**
     * Elapsed call seconds: startTimeCount resets it to 0, and each timer tick adds 1.
     */
    private int time;
    /**
     * Latest formatted call time; showNotify uses it as the content text, so it stays null if the
     * timer never ran.
     */
    private String timeTips;
    private InCallNotifyViewAgent mNotifyView;
    /**
     * Main-thread handler that carries the timer ticks; onDestroy sets it to null.
     */
    private Handler mHandler = new Handler();

    public static final int IDLE = 0;


    /**
     * Runs at the end of onCreate, after setContentView. It wraps the notification layout in an
     * InCallNotifyViewAgent that onCallEvent updates for what 8, then hides the call views held by
     * CallOverlayManager.
     */
    public void init(Bundle savedInstanceState) {
        AppUtils2.setStatusBarTransparent(this, false);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        mNotifyView = new InCallNotifyViewAgent(contentView, this);

        CallOverlayManager.getInstance(this).hideCallViews();
    }

    //通话的电话变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(MessageEvent event) {
        // Only codes 8 and 3 are acted on; every other code, including the 21 that the timer
        // posts, falls through.
        switch (event.getWhat()) {
            case 8:
                //更新悬浮窗的时间
                mNotifyView.setNumber(event.getData());
                // The state text depends on the audio route: route 2 picks one decoded string, and
                // any other route picks the other. The float view, if present, gets the same
                // choice.
                mNotifyView.setState(CallManager.getInstance().getAudioRoute() == 2 ? StringDecoder.decode("") : StringDecoder.decode(""));
                if (mFloatView != null) {
                    mFloatView.updateTime(CallManager.getInstance().getAudioRoute() == 2 ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
                break;
            // Hang-up: marks isHandUp so that onStop, which runs after finish, shows no overlay.
            // It then checks missed calls, removes the notification and overlay, and finishes.
            case 3:
                isHandUp = true;
                CallManager.getInstance().getSecondaryNumber();

                MissedCallHelper.checkMissedCalls(this);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // finish() also calls closeNotifyAndFloatWindow; that second call does nothing
                // because both fields are already null.
                closeNotifyAndFloatWindow();
                finish();

                // Uses the application context, because this activity has just been asked to
                // finish.
                CallOverlayManager.getInstance(getApplicationContext()).hideCallViews();
                break;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On one vivo model whose PermissionChecker2 result for (32, 4) is not 3, only the
        // turn-screen-on flag is added. Every other device also gets show-when-locked.
        if (RomUtils.isVivo() && Build.MODEL.equals(StringDecoder.decode("")) && PermissionChecker2.checkPermission(this, 32, 4) != 3){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);


        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        // Registered before handleIntent so the subscriber is live for the rest of onCreate;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Runs before setContentView. The fragment transactions commit asynchronously, so they
        // execute after onCreate has inflated fragment_call_container.
        handleIntent();


                                /*开启传感器*/
        mSensorManager = (SensorManager) getSystemService(StringDecoder.decode(""));
        // Without a sensor service or a proximity sensor, mSensor stays null and onResume
        // registers no listener.
        if (mSensorManager != null) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        mPowerManager = (PowerManager) getSystemService(StringDecoder.decode(""));
        if (mPowerManager != null) {
            // While held, this wake-lock type turns the screen off when the proximity sensor
            // reports something near.
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }

        // Must be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_call);
        init(savedInstanceState);
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * Checks four extras in order, and only the first one present is handled. The first starts the
     * call timer and shows DialFragment, and the second shows DialFragment plus the account
     * picker. The third shows InCallFragment and the fourth shows DialFragment. With none present,
     * the container is left as it is. onCreate calls this directly; onNewIntent calls it 400 ms
     * later.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra(StringDecoder.decode(""))) {
            startTimeCount();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
            EventTracker.track(StringDecoder.decode(""), "");
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
            EventTracker.track(StringDecoder.decode(""), "");
            showSelect();
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new InCallFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
            EventTracker.track(StringDecoder.decode(""), "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void showSelect() {
        TelecomManager manager = (TelecomManager) getSystemService(StringDecoder.decode(""));
        if (checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // An empty account list gives an empty sheet, where only the cancel button responds.
        final List<PhoneAccountHandle> selectPhoneList = manager.getCallCapablePhoneAccounts();
        BottomSheetDialog dialog = new BottomSheetDialog(CallActivity.this);
        // Neither back nor an outside tap dismisses the sheet; it closes only through the item or
        // cancel listeners, which receive the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_phone_select, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(CallActivity.this));
        PhoneSelectAdapter adapter = new PhoneSelectAdapter(selectPhoneList, this);
        adapter.setOnItemClickListener(new PhoneAccountSelectListener(selectPhoneList, dialog));
        recyclerView.setAdapter(adapter);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new FinishDialogClickListener(this, dialog));
        dialog.setContentView(dialogView);
        dialog.show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Created once, on the first startTimeCount, and reused afterwards.
     */
    private Runnable timeCount;

    /**
     * Resets time to 0, posts event 21 with an initial text, and schedules the first tick one
     * second later. Each tick then schedules the next tick itself.
     */
    private void startTimeCount() {
        time = 0;
        EventBus.getDefault().post(new MessageEvent(21, StringDecoder.decode("")));

        if (timeCount == null) {
            timeCount = new Runnable() {
                @Override
                public void run() {
                    time++;
                    int second = time % 60;
                    int minute = time / 60;
                    // Zero-pads minutes and seconds: a value under 10 gets a decoded prefix. For
                    // example, time=75 gives minute=1 (prefixed) and second=15 (bare). Minutes are
                    // not wrapped, so time=3600 gives minute=60.
                    timeTips = (minute > 9 ? minute : StringDecoder.decode("") + minute) + StringDecoder.decode("") + (second > 9 ? second : StringDecoder.decode("") + second);
                    EventBus.getDefault().post(new MessageEvent(21, timeTips));

                    // Re-posts the notification only if showNotify has built one.
                    updateNotify();
                    if (mFloatView != null) {
                        mFloatView.updateTime(timeTips);
                    }

                    // Schedules the next tick through mHandler. Because onDestroy nulls mHandler
                    // after clearing its queue, a tick that runs afterwards schedules nothing.
                    DeviceInfoHolder.ofNullable(mHandler).ifPresent(new DelayedPostConsumer(this));
                    for (int i = 0; i < 10; i++) {}
                }
            };
        }

        DeviceInfoHolder.ofNullable(mHandler).ifPresent(handler -> {
            handler.postDelayed(timeCount, 1000L);
            for (int i = 0; i < 10; i++) {}
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Returns early when an overlay already exists, so at most one is attached. The overlay sits
     * at the top-end corner at its wrapped size.
     */
    private void showFloatWindow() {
        if (mFloatView != null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        mFloatView = new InCallFloatView(this);
        // The initial text follows the same audio-route choice as onCallEvent: route 2 gives one
        // string, and any other route gives the other.
        mFloatView.updateTime(StringDecoder.decode(CallManager.getInstance().getAudioRoute() == 2 ? "" : ""));
        WindowManager windowManager = (WindowManager) getSystemService(StringDecoder.decode(""));
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable, so keys stay with other windows; not touch-modal, so touches outside the
        // view pass to the windows behind it.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.gravity = Gravity.END | Gravity.TOP;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatView.setOnClickListener(v -> onFloatViewClicked(windowManager, v));
        try {
            // If addView throws, mFloatView is reset to null, so a later onStop tries again.
            windowManager.addView(mFloatView, mParams);
        } catch (Exception e) {
            mFloatView = null;
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EventTracker.track(StringDecoder.decode(""), "");

        setIntent(intent);

        //延迟操作某些操作
        ThreadUtils.runInUIThreadDelayed(() -> handleIntent(), 400L);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFinish = false;
        closeNotifyAndFloatWindow();
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isHandUp && !isFinish && !isDestroyed() && !isFinishing()) {
            showFloatWindow();
            showNotify();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 在通话的过程中，用于更新通知的时间
     */
    private void updateNotify() {
        // Re-posts the stored notification under id 1001 between showNotify and
        // closeNotifyAndFloatWindow. setOnlyAlertOnce keeps these per-second re-posts silent.
        if (mNotificationManager != null && mNotification != null) {
            mNotificationManager.notify(1001, mNotification);
            PushAutoTrackHelper.onNotify(mNotificationManager, 1001, mNotification);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * show 电话通知
     */
    private void showNotify() {
        // Fetched lazily; it stays set after the notification is cancelled.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getPackageName());
        Intent intent = new Intent(this, CallActivity.class);

        // SINGLE_TOP with CLEAR_TOP brings an existing CallActivity forward and delivers the
        // intent through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        mBuilder.setContentTitle(StringDecoder.decode(""))
                .setContentText(timeTips)
                .setContentIntent(pendingIntent)
                .setPriority(3)
                .setChannelId(getPackageName())
                .setTicker(StringDecoder.decode(""))
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.mipmap.ic_launcher);

        // The channel id and name are the package name. On API 26 and above, the channel is
        // created before every post, and a repeat create with the same id keeps the existing
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getPackageName(), getPackageName()
                    /*name*/, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotification = mBuilder.build();
        // Auto-cancel removes the notification when the user taps it; mNotification stays set
        // until closeNotifyAndFloatWindow.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        mNotificationManager.notify(1001, mNotification);
        PushAutoTrackHelper.onNotify(mNotificationManager, 1001, mNotification);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void closeNotifyAndFloatWindow() {
        // mNotificationManager is non-null here, because showNotify sets it before it assigns
        // mNotification. Both checks make the method safe to call repeatedly.
        if (mNotification != null) {
            mNotificationManager.cancel(1001);
            mNotification = null;
        }
        if (mFloatView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(StringDecoder.decode(""));
            windowManager.removeViewImmediate(mFloatView);
            mFloatView = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Returns when no wake lock exists or the event carries no values, so values[0] below is
        // always in range.
        if (mWakeLock == null || event.values == null || event.values.length == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        //如果靠近手机则为0
        if (event.values[0] == 0.0) {
            if (!mWakeLock.isHeld()) {
                //关闭屏幕
                mWakeLock.acquire(600000L);
            }
        } else {
            // Any nonzero reading releases the lock, which turns the screen back on.
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void finish() {
        super.finish();
        isFinish = true;
        closeNotifyAndFloatWindow();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            //释放唤醒锁
            mWakeLock.release();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        mWakeLock = null;
        mPowerManager = null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_BACK) {
            boolean handled = super.onKeyDown(keyCode, event);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return handled;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @SensorsDataInstrumented
    private void onFloatViewClicked(WindowManager windowManager, View v) {
        if (mFloatView != null && !isFinishing() && !isDestroyed()) {
            windowManager.removeViewImmediate(mFloatView);
            mFloatView = null;
            startActivity(new Intent(CallActivity.this, CallActivity.class));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
