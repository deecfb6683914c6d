/*
 * Hides the sign-in dialog's video ad button with View.GONE, so the button also gives up its space
 * in the layout.
 */
package com.xm.ark.support.functions.signInDialog;

import android.view.View;

public final class HideViewRunnable implements Runnable {

    public final SignInDialog dialog;

    @Override
    public final void run() {
        dialog.videoAdButton.setVisibility(View.GONE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public HideViewRunnable(SignInDialog dialog) {
        this.dialog = dialog;
    }
}
