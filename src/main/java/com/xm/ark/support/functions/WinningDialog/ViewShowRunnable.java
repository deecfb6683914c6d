/*
 * Runnable that, when run, makes the given dialog's moreBtn visible through ViewUtils.show; the
 * dialog it acts on is fixed at construction.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.os.Build;

import com.xm.ark.adcore.utils.common.ViewUtils;

import java.util.Objects;

public final class ViewShowRunnable implements Runnable {
    public final GeneralWinningDialog2 dialog;

    public ViewShowRunnable(GeneralWinningDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Fails fast with a NullPointerException when a null dialog was passed in, before moreBtn
        // is read.
        Objects.requireNonNull(this.dialog);
        ViewUtils.show(this.dialog.moreBtn);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
