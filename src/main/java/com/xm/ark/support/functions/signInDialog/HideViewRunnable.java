package com.xm.ark.support.functions.signInDialog;

import android.view.View;

public final class HideViewRunnable implements Runnable {

    public final SignInDialog$1 owner;

    @Override
    public final void run() {
        SignInDialog.access$7300(owner.dialog).setVisibility(View.GONE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public HideViewRunnable(SignInDialog$1 owner) {
        this.owner = owner;
    }
}
