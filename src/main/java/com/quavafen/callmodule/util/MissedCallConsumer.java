/*
 * Receives, on the main thread, the missed call emitted by CallLogSubscriber. It forwards the call
 * to MissedCallHelper.showMissedCallNotification if the shared weak context is still alive.
 */
package com.quavafen.callmodule.util;

import android.content.Context;
import android.os.Build;

import com.quavafen.callmodule.data.model.CallLogEntity;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

final class MissedCallConsumer implements Consumer<CallLogEntity> {
    /**
     * Same weak reference that CallLogSubscriber holds; it is read again here because the context
     * can be collected between emission and delivery.
     */
    final WeakReference mContext;

    MissedCallConsumer(WeakReference context) {
        mContext = context;
    }

    @Override
    public void accept(CallLogEntity entity) throws Exception {
        handleEntity(entity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void handleEntity(CallLogEntity entity) throws Exception {
        // A null entity or a collected context means the call is dropped: no notification, and
        // nothing is written to the box.
        if (entity != null && mContext.get() != null) {
            MissedCallHelper.showMissedCallNotification(entity, (Context) mContext.get());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
