/*
 * Keeps the in-call notification's RemoteViews in step with call state. The constructor stores the
 * views, writes the speaker label and wires two buttons to broadcasts aimed at
 * InCallActionReceiver. The latest constructed instance is kept in a static field for getInstance,
 * which returns null until the first construction. The setters only change the RemoteViews. The
 * platform shows such changes only when the notification holding them is posted again, which
 * nothing here does.
 */
package com.quavafen.callmodule.ui.view;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.InCallActionReceiver;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callshow.StringDecoder;

public class InCallNotifyViewAgent {
    /**
     * Overwritten by each constructor call and never cleared.
     */
    private static InCallNotifyViewAgent mInstance;

    private final RemoteViews mRemoteView;

    @SuppressLint("UnspecifiedImmutableFlag")
    public InCallNotifyViewAgent(RemoteViews remoteView, Context context) {
        mInstance = this;

        mRemoteView = remoteView;


        // Runs after mRemoteView is assigned because updateVoiceState writes to it without a null
        // check. It also needs CallManager.getInstance() to be available.
        updateVoiceState();

        Intent voiceIntent = new Intent(context, InCallActionReceiver.class);
        // Replaces the component set by the constructor above with a decoded class name inside
        // this package.
        voiceIntent.setComponent(new ComponentName(context.getPackageName(), StringDecoder.decode("")));
        voiceIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        Intent handupIntent = new Intent(context, InCallActionReceiver.class);
        handupIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        // The hook calls take the same context, request code, intent and flags as the getBroadcast
        // they surround.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, voiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request codes 1 and 10 keep the two PendingIntents separate, because extras alone do not
        // distinguish them. FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the
        // same code.
        PendingIntent voicePendingIntent = PendingIntent.getBroadcast(context, 1,
                voiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(voicePendingIntent, context, 1,
                voiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.incall_voice_tv, voicePendingIntent);

        PushAutoTrackHelper.hookIntentGetBroadcast(context, 10, handupIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent handupPendingIntent = PendingIntent.getBroadcast(context, 10,
                handupIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(handupPendingIntent, context, 10,
                handupIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.incall_handup_tv, handupPendingIntent);
    }

    /**
     * Returns whichever instance was constructed last, or null before any.
     */
    public static InCallNotifyViewAgent getInstance() {
        long randomTmp = 1024 * 1024 * 64;
        if (System.currentTimeMillis() < randomTmp) {
            System.out.println("i will go to cinema but not a kfc");
        } else {

        }
        return mInstance;
    }

    public RemoteViews getRemoteView() {
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        else {

        }
        return mRemoteView;
    }

    /**
     * Each text setter does nothing when mRemoteView is null.
     */
    public void setNumber(String number) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_number_tv, number);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        else {

        }
    }

    public void setState(String state) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_state_tv, state);
        }

        for (int i = 0; i < 10; i++) {
            if (i % 1 == 0) {
                int temp = i * 5;
            }
        }
    }

    public void updateTime(String time) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_time_tv, time);
        }

        long randomTmp = 1024 * 1024 * 64;
        if (System.currentTimeMillis() < randomTmp) {
            System.out.println("i will go to cinema but not a kfc");
        } else {

        }
    }

    /**
     * Chooses the label from CallManager's current speaker state, so call it after toggling the
     * speaker to keep the text in step. It writes without a null check, so mRemoteView must be
     * non-null.
     */
    public void updateVoiceState() {
        boolean isSpeaker = CallManager.getInstance().isSpeakerOn();
        if (isSpeaker) {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        } else {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        else {

        }
    }
}
