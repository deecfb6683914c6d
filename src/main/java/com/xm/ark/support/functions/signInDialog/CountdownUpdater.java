package com.xm.ark.support.functions.signInDialog;

import com.quavafen.callshow.StringDecoder;

public final class CountdownUpdater implements Runnable {

    public final SignInDialog$2 owner;

    @Override
    public final void run() {
        if (SignInDialog.access$12000(owner.dialog) <= 0) {
            SignInDialog.access$6000(owner.dialog).setText(StringDecoder.decode(""));
            if (SignInDialog.access$10500(owner.dialog) != null) {
                SignInDialog.access$10500(owner.dialog).cancel();
            }
        } else {
            SignInDialog.access$6000(owner.dialog).setText(SignInDialog.access$12000(owner.dialog) + StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public CountdownUpdater(SignInDialog$2 owner) {
        this.owner = owner;
    }
}
