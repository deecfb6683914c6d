/*
 * Updates the sign-in dialog's more button from the dialog's countdown value. It only reads the
 * count and never changes it, so each run shows whatever the dialog holds at that moment.
 */
package com.xm.ark.support.functions.signInDialog;

import com.quavafen.callshow.StringDecoder;

public final class CountdownUpdater implements Runnable {

    public final SignInDialog dialog;

    @Override
    public final void run() {
        if (dialog.countdown <= 0) {
            dialog.moreButton.setText(StringDecoder.decode(""));
            // A count of zero or less shows the final text instead of a number, and the timer is
            // cancelled only if the dialog has one.
            if (dialog.countdownTimer != null) {
                dialog.countdownTimer.cancel();
            }
        } else {
            dialog.moreButton.setText(dialog.countdown + StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public CountdownUpdater(SignInDialog dialog) {
        this.dialog = dialog;
    }
}
