/*
 * Checks, when subscribed, whether a context is still alive and a runtime permission is held, then
 * emits at most one missed call from the recent call log that is not already stored. The list
 * comes from MissedCallHelper.queryRecentCalls, and MissedCallHelper.hasCallLog filters out calls
 * already shown. The stream always completes, whether or not anything was emitted.
 * MissedCallHelper.checkMissedCalls runs this on the io scheduler and passes the emitted entry to
 * MissedCallConsumer.
 */
package com.quavafen.callmodule.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callshow.StringDecoder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.List;

final class CallLogSubscriber implements ObservableOnSubscribe<CallLogEntity> {
    /**
     * The context may be garbage-collected before subscribe runs, and get() then returns null.
     * MissedCallHelper.checkMissedCalls passes the same reference to MissedCallConsumer.
     */
    final WeakReference mContext;

    CallLogSubscriber(WeakReference context) {
        mContext = context;
    }
    @Override
    public void subscribe(ObservableEmitter<CallLogEntity> emitter) throws Exception {
        boolean hasGranted = false;
        Context context = (Context) mContext.get();
        // A collected context leaves hasGranted false, so no query is made and only onComplete is
        // sent.
        if (context == null) {
            hasGranted = false;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            hasGranted = true;
            // Below M, permissions are granted at install, so hasGranted stays true without a
            // runtime check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The permission name comes from StringDecoder.decode, and any result other than
                // PERMISSION_GRANTED skips the query.
                int checkRet = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
                if (checkRet != PackageManager.PERMISSION_GRANTED) {
                    hasGranted = false;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                } else {
                    hasGranted = true;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            } else {
                for (int i = 0; i < 10; i++) {}
            }
        }
        for (int i = 0; i < 10; i++) {}

        if (hasGranted) {
            boolean popMissedCall = false;
            // The list holds only calls from today's calendar day, in the order the provider
            // returned them.
            List<CallLogEntity> callLogList = MissedCallHelper.queryRecentCalls((Context) mContext.get());
            for (CallLogEntity callLog : callLogList) {
                // CallLog.Calls.MISSED_TYPE = 3
                if (callLog.getType() == 3 && !MissedCallHelper.hasCallLog(callLog.getCallId())) {
                    // The flag lets only the first qualifying entry through. For example,
                    // [outgoing, missed A new, missed B new] emits A only, and the loop goes on
                    // without emitting again.
                    if (!popMissedCall) {
                        emitter.onNext(callLog);
                        popMissedCall = true;
                    }
                }
            }
        }
        // Sent on every path, so the observer always gets a terminal event even when nothing was
        // emitted.
        emitter.onComplete();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
