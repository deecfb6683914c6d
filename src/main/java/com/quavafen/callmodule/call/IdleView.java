/*
 * Standby screen that inflates its layout into itself, looks up its child views once, and turns
 * taps into calls on a single OnUserActionListener. Taps on the root area and on the close button
 * both become a close action, the call and SMS buttons get their own actions, and ad taps arrive
 * through the ad view's own click hook instead of onClick. Until a listener is set, taps are only
 * tracked and nothing else happens.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.ui.view.AdView;

/**
 * @desc 待机页
 */
public class IdleView extends FrameLayout implements View.OnClickListener {

    private View rootView;
    private View idleView;
    private ImageView closeButton;
    private TextView phoneNumberView;
    private TextView callTimeView;
    private ImageView callButton;
    private ImageView smsButton;
    private AdView adView;

    /**
     * The only receiver of user actions. It is null until setOnUserActionListener runs, so every
     * place that calls it checks for null first.
     */
    private OnUserActionListener userActionListener;

    public IdleView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with a null parent drops the layout root's XML layout params, so addView gives
        // it FrameLayout's default params instead.
        View contentView = LayoutInflater.from(getContext()).inflate(com.quavafen.callmodule.R.layout.view_idle, null);
        addView(contentView);
        rootView = findViewById(com.quavafen.callmodule.R.id.root_view);
        idleView = findViewById(com.quavafen.callmodule.R.id.idle_view);
        closeButton = findViewById(com.quavafen.callmodule.R.id.btn_close);
        phoneNumberView = findViewById(com.quavafen.callmodule.R.id.tv_phone_number);
        callTimeView = findViewById(com.quavafen.callmodule.R.id.tv_call_time);
        callButton = findViewById(com.quavafen.callmodule.R.id.btn_call);
        smsButton = findViewById(com.quavafen.callmodule.R.id.btn_sms);
        rootView.setOnClickListener(this);
        // idle_view gets this listener but onClick has no branch for its id, so tapping it
        // triggers no action. Because it is clickable, it takes the touch itself, so the touch
        // does not fall through to a view that would close the screen.
        idleView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        adView = findViewById(com.quavafen.callmodule.R.id.fry_ad_AdView);
        // The lambda reads the listener field when the ad is tapped, not when it is registered, so
        // a listener set later still receives ad taps.
        adView.setOnClick(() -> {
            if (IdleView.this.userActionListener != null) {
                IdleView.this.userActionListener.onAdClick();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Dispatch is by view id. root_view and btn_close share the close action, and any id
        // without a branch falls through with no callback.
        int id = view.getId();
        if (id == com.quavafen.callmodule.R.id.root_view || id == com.quavafen.callmodule.R.id.btn_close) {
            if (userActionListener != null) {
                userActionListener.actionClose();
            }
        } else if (id == com.quavafen.callmodule.R.id.btn_call) {
            if (userActionListener != null) {
                userActionListener.actionCall();
            }
        } else if (id == com.quavafen.callmodule.R.id.btn_sms) {
            if (userActionListener != null) {
                userActionListener.actionSms();
            }
        }
        // Tracking runs after dispatch for every tap, including taps with no listener or no
        // matching branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off all four callbacks.
     */
    public void setOnUserActionListener(OnUserActionListener listener) {
        this.userActionListener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * actionClose covers both the backdrop and the close button, and onAdClick comes from AdView's
     * own click hook rather than from onClick.
     */
    public interface OnUserActionListener {

        void actionClose();

        void actionCall();

        void actionSms();

        void onAdClick();
    }

}
