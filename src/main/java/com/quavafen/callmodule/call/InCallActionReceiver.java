/*
 * Handles broadcasts sent from the in-call notification and maps them to CallManager. A broadcast
 * whose action matches voiceToggleAction returns early without touching call state. Any other
 * broadcast, on Android M and above only, uses a string extra to choose between toggling the
 * speaker and ending the call.
 */
package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.MmkvFlagStore;
import com.quavafen.callshow.StringDecoder;

/**
 * 通知栏通话操作
 */
public class InCallActionReceiver extends BroadcastReceiver {
    public static final String voiceToggleAction = StringDecoder.decode("");

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
        // The matching action reads one boolean extra and returns before any speaker or disconnect
        // handling.
        if (TextUtils.equals(voiceToggleAction, intent.getAction())) {
            intent.getBooleanExtra(StringDecoder.decode(""), MmkvFlagStore.isDefaultFlagSet());
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Below Android M, the broadcast changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any other extra value, including a missing one (getStringExtra gives null and equals
            // returns false), disconnects the call.
            if (StringDecoder.decode("").equals(intent.getStringExtra(StringDecoder.decode("")))) {
                // Flips the current speaker state each time, so two such broadcasts restore the
                // original state.
                if (CallManager.getInstance().isSpeakerOn()) {
                    CallManager.getInstance().setSpeakerOn(false);
                } else {
                    CallManager.getInstance().setSpeakerOn(true);
                }
                // getInstance can return null, so the notification refresh is guarded.
                if (InCallNotifyViewAgent.getInstance() != null) {
                    InCallNotifyViewAgent.getInstance().updateVoiceState();
                }
            } else {
                CallManager.getInstance().disconnectCall();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
