/*
 * Dialog base class that can inflate a layout resource as its content and can manage a separate
 * loading spinner on top of it. The constructor casts the Context to Activity, and createDialog
 * builds the spinner on that Activity. onStart and onStop toggle a stopped flag that
 * showLoadingDialog checks, so no spinner is shown while the dialog is stopped. The spinner is
 * created on first use and reused after that. show and dismiss catch and discard any exception
 * raised by the framework.
 */
package com.xm.ark.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.utils.DialogUtils;

public class CustomDialog extends Dialog {
    protected Activity activity;
    private static final String DECODED_TEXT;
    protected Dialog loadingDialog;
    /**
     * True from onStop until the next onStart. It starts false, so showLoadingDialog works before
     * the first onStart.
     */
    private boolean stopped;
    /**
     * The current content view, set either by onCreate when a layout id was given or by
     * setContentView; otherwise null.
     */
    protected View mView;
    /**
     * Layout inflated in onCreate. The one-argument constructor passes 0, and with 0 nothing is
     * inflated.
     */
    private int layoutResId;

    public CustomDialog(Context context) {
        this(context, R.style.SceneSdkCustomDialog, 0);
    }

    public CustomDialog(Context context, int layoutResId) {
        this(context, R.style.SceneSdkCustomDialog, layoutResId);
    }

    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        // Throws ClassCastException when context is not an Activity. The stored Activity is what
        // createDialog passes to DialogUtils.
        this.activity = (Activity)context;
        this.layoutResId = layoutResId;
    }

    /**
     * Override point for the spinner. By default it builds a process dialog on the host activity;
     * showLoadingDialog calls it at most once per non-null spinner.
     */
    protected Dialog createDialog() {
        Dialog d = DialogUtils.createProcessDialog(this.activity);
        if (Math.floorDiv(12L, 10L) < 0L) {
            System.out.println("no, I am going to eat launch");
        }
        
        return d;
    }

    /**
     * Reports the stopped flag from onStop, not the state of the activity.
     */
    protected boolean isDestroy() {
        boolean b = this.stopped;
        if (Math.floorDiv(12L, 10L) < 0L) {
            System.out.println("no, I am going to eat launch");
        }
        
        return b;
    }

    public void hideLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        
    }

    /**
     * Does nothing while stopped. Otherwise it creates the spinner if needed and calls show only
     * when the spinner is not already showing, so repeated calls do not show it twice.
     */
    public void showLoadingDialog() {
        if (this.stopped) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        } else {
            if (this.loadingDialog == null) {
                this.loadingDialog = this.createDialog();
            }

            if (!this.isLoadingDialogShow()) {
                this.loadingDialog.show();
            }

            for(int i = 0; i < 10; ++i) {

            }

        }
    }

    protected boolean isLoadingDialogShow() {
        // False until showLoadingDialog has created the spinner, because the field is still null.
        boolean b = this.loadingDialog != null && this.loadingDialog.isShowing();
        if (Math.floorDiv(12L, 10L) < 0L) {
            System.out.println("no, I am going to eat launch");
        }
        
        return b;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only positive ids are inflated. Passing a null root means the layout's own layout_
        // attributes are not resolved against a parent.
        if (this.layoutResId > 0) {
            this.mView = LayoutInflater.from(this.getContext()).inflate(this.layoutResId, null);
            // Dispatches to the override below, which records the view in mView again.
            this.setContentView(this.mView);
        }

        if (Math.floorDiv(12L, 10L) < 0L) {
            System.out.println("no, I am going to eat launch");
        }
        
    }

    /**
     * Null when no layout id was given and setContentView was never called.
     */
    public View getContentView() {
        View contentView = this.mView;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return contentView;
    }

    /**
     * Any exception from super.dismiss is caught and dropped, so callers never see a failure from
     * this call.
     */
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }

        if (Math.floorDiv(12L, 10L) < 0L) {
            System.out.println("no, I am going to eat launch");
        }
        
    }

    protected void onStart() {
        // Cleared on every start, so the spinner can be shown again after a stop.
        this.stopped = false;
        super.onStart();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        
    }

    protected void onStop() {
        // Set before super.onStop, so any showLoadingDialog call from this point is skipped.
        this.stopped = true;
        super.onStop();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        this.mView = view;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * A failure in super.show is caught, and the message is read and discarded; the dialog then
     * stays hidden and the caller is not told.
     */
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.getMessage();
        }

        for(int i = 0; i < 10; ++i) {

        }

    }

    static {
        DECODED_TEXT = StringDecoder.decode("");
    }
}
