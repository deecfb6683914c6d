/*
 * Bridges CallView button taps to CallManager. Each action uses the context stored statically in
 * CallOverlayManager, asks CallManager to act on the call, then has the manager remove its
 * overlay.
 */
package com.quavafen.callmodule.call;

import android.content.Context;

class OverlayActionListener implements CallView.UserActionListener {

    final CallOverlayManager manager;


    OverlayActionListener(CallOverlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void actionAccept() {
        Context context = CallOverlayManager.context;
        CallManager.getInstance().endCallViaMediaButton(context);
        manager.hideCallViews();
    }

    @Override
    public void actionReject() {
        CallManager.getInstance().endCall(CallOverlayManager.context);
        manager.hideCallViews();
    }
}
