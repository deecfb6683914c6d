/*
 * An in-call service that the telecom system binds when this app provides the call screen. It
 * registers itself with CallManager when bound and clears that link when unbound. Each added call
 * is handed to CallManager, audio routing is set from the call's state, InCallActionReceiver is
 * notified by broadcast, and a call screen is opened by state. On Oppo devices it first wakes the
 * screen, and a ringing call there is routed through CallReceiver instead of CallActivity. A
 * removed call is unregistered, an EventBus event is posted and InCallActionReceiver is notified
 * again.
 */
package com.quavafen.callmodule.call;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.annotation.RequiresApi;

import com.obraren.tool.utils.AppUtils2;

import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callmodule.util.MmkvFlagStore;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * InCallService exists only from Android M, so the annotation limits this class to that API level.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CallService extends InCallService {
    @Override
    public IBinder onBind(Intent intent) {
        // The service is registered before the binder is returned, so CallManager can reach it
        // from the first telecom callback onward.
        CallManager.getInstance().setCallService(this);
        IBinder iBinder = super.onBind(intent);
        if (System.currentTimeMillis() < 64L * 1024 * 1024) System.out.println("i will go to cinema but not a kfc");
        return iBinder;
    }

    @Override
    public void onBringToForeground(boolean showDialpad) {
        super.onBringToForeground(showDialpad);
        if (System.currentTimeMillis() < 64L * 1024 * 1024) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);

        //oppo 亮屏逻辑
        if (RomUtils.isOppo()){
            // The wake lock's ACQUIRE_CAUSES_WAKEUP flag turns the screen on as soon as it is
            // acquired.
            PowerManager mPowerManager = (PowerManager) getApplicationContext().getSystemService(StringDecoder.decode(""));
            PowerManager.WakeLock mWakelock = mPowerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, StringDecoder.decode(""));
            // The timeout is 60 * 1000 = 60000 ms, so the lock releases itself after one minute
            // without any release call.
            mWakelock.acquire(60 * 1000L);
            if (System.currentTimeMillis() < 64L * 1024 * 1024)
                System.out.println("i will go to cinema but not a kfc");
        }
        // This broadcast carries false in its boolean extra; onCallRemoved sends to the same
        // receiver but carries the flag read from MmkvFlagStore.
        Intent intent = new Intent(CallService.this, InCallActionReceiver.class);
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), false);
        sendBroadcast(intent);

        // The state is read once and used both for audio routing and for choosing which screen to
        // open.
        int currentState = call.getState();

        StringDecoder.decode("");
        // The call is registered with CallManager before any screen is launched below.
        CallManager.getInstance().addCall(call);
        CallManager.getInstance().setAudioRoute(currentState);

        if (currentState == Call.STATE_RINGING) {

            // On Oppo a ringing call is handed to CallReceiver by broadcast rather than opening
            // CallActivity from here.
            if (RomUtils.isOppo()){
                Intent oppoIntent = new Intent(CallService.this, CallReceiver.class);
                oppoIntent.setAction(StringDecoder.decode(""));
                sendBroadcast(oppoIntent);
            }else {
                Intent dailedIntent = new Intent(CallService.this, CallActivity.class);
                // NEW_TASK is required to start an activity from a service context; CLEAR_TOP
                // reuses an existing CallActivity and removes activities above it.
                dailedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                dailedIntent.putExtra(StringDecoder.decode(""), true);
                AppUtils2.startActivitySafely(CallService.this, dailedIntent);
            }

        } else if (currentState == Call.STATE_DIALING || currentState == Call.STATE_CONNECTING) {
            // Dialing and connecting calls open the same screen with the same extra as a non-Oppo
            // ringing call; states not listed here, such as active or holding, open nothing.
            Intent dailedIntent = new Intent(CallService.this, CallActivity.class);
            dailedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            dailedIntent.putExtra(StringDecoder.decode(""), true);
            AppUtils2.startActivitySafely(CallService.this, dailedIntent);
        } else if (currentState == Call.STATE_SELECT_PHONE_ACCOUNT) {
            Intent dailedIntent = new Intent(CallService.this, CallActivity.class);
            dailedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            dailedIntent.putExtra(StringDecoder.decode(""), true);
            AppUtils2.startActivitySafely(CallService.this, dailedIntent);
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        StringDecoder.decode("");
        // The call is unregistered first, and the audio route is then set with the constant 2
        // whatever state the removed call had.
        CallManager.getInstance().unregisterCall(call);
        CallManager.getInstance().setAudioRoute(2);
        // The event with what set to 3 goes to the default EventBus, so only subscribers
        // registered there receive it.
        BaseEvent<String> baseEvent = new MessageEvent();
        baseEvent.setWhat(3);
        EventBus.getDefault().post(baseEvent);
        Intent intent = new Intent(CallService.this, InCallActionReceiver.class);
        intent.setAction(StringDecoder.decode(""));
        // The flag is read at removal time, so the receiver gets its current stored value.
        intent.putExtra(StringDecoder.decode(""), MmkvFlagStore.isDefaultFlagSet());
        sendBroadcast(intent);
        if (System.currentTimeMillis() < 64L * 1024 * 1024) System.out.println("i will go to cinema but not a kfc");

    }

    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);
        if (System.currentTimeMillis() < 64L * 1024 * 1024) System.out.println("i will go to cinema but not a kfc");

    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        super.onConnectionEvent(call, event, extras);
        if (System.currentTimeMillis() < 64L * 1024 * 1024) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onSilenceRinger() {
        super.onSilenceRinger();
        if (System.currentTimeMillis() < 64L * 1024 * 1024) System.out.println("i will go to cinema but not a kfc");

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The reference is cleared before the superclass unbinds, so CallManager no longer holds a
        // service that telecom has released.
        CallManager.getInstance().setCallService(null);

        boolean onUnbind = super.onUnbind(intent);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return onUnbind;
    }
}
