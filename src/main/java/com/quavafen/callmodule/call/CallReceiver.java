/*
 * Follows the phone's call states across broadcasts in static fields and shows or hides the call
 * overlay through CallOverlayManager, opening AfterCallDialog when a call returns to idle. Intents
 * without the phone-state action are handled in one of two ways. If they carry a number, the
 * receiver collapses the status bar and dials it. Otherwise it shows the overlay, but only while
 * CallManager holds a ringing telecom Call.
 */
package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.Call;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quavafen.callmodule.dialog.AfterCallDialog;
import com.quavafen.callmodule.util.MissedCallHelper;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 来电广播
 * 系统来电状态: 响铃时(本应用不在处理这通电话, 即不是默认拨号应用)显示来电秀浮窗, 接通或挂断时收起, 挂断后弹出通话结束弹窗;
 * 未接来电通知的回拨按钮(带号码): 收起通知栏并拨号;
 * CallService 在 OPPO 上响铃时发来: 显示浮窗; LaunchActivity 启动时发来: 没有来电时不做事
 */
public class CallReceiver extends BroadcastReceiver {
    /**
     * These are static so the state outlives each receiver instance. Starting at IDLE makes the
     * first RINGING count as a new call.
     */
    private static String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    private static String incomingNumber;
    private static long ringingTime;
    private static boolean afterOffHook;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            onPhoneStateChanged(context, intent.getStringExtra(TelephonyManager.EXTRA_STATE),
                    intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            return;
        }
        // The number is read from an extra whose key comes from StringDecoder. An absent or empty
        // value falls through to the overlay check.
        String number = intent.getStringExtra(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(number)) {
            MissedCallHelper.collapseStatusBar();
            SystemUtil.dialNumber(context, number);
            return;
        }
        if (isRingingInCallService()) {
            CallOverlayManager.getInstance(context).showCallOverlay(CallManager.getInstance().getSecondaryNumber());
        }
    }

    /**
     * The telecom Call API is only used from Android M on, so earlier versions always report no
     * ringing call.
     */
    private static boolean isRingingInCallService() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        Call call = CallManager.getInstance().getActiveCall();
        return call != null && call.getState() == Call.STATE_RINGING;
    }

    private void onPhoneStateChanged(Context context, String state, String number) {
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            // RINGING may arrive more than once for one call, so the start time and off-hook flag
            // are reset only on the first one.
            if (!TelephonyManager.EXTRA_STATE_RINGING.equals(lastState)) {
                ringingTime = System.currentTimeMillis();
                afterOffHook = false;
            }
            // A later broadcast without a number keeps the number already saved.
            if (!TextUtils.isEmpty(number)) {
                incomingNumber = number;
            }
            // 默认拨号应用时来电由 CallService 处理
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || CallManager.getInstance().getActiveCall() == null) {
                CallOverlayManager.getInstance(context).showCallOverlay(incomingNumber);
            }
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            // This flag stays set until IDLE and is then handed to AfterCallDialog.
            afterOffHook = true;
            CallOverlayManager.getInstance(context).hideCallViews();
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            CallOverlayManager.getInstance(context).hideCallViews();
            // The dialog opens only on a move into IDLE after a ring. RINGING, then OFFHOOK, then
            // IDLE passes true, and RINGING then IDLE passes false. A call that never rang keeps
            // ringingTime at 0 and gets no dialog.
            if (!TelephonyManager.EXTRA_STATE_IDLE.equals(lastState) && ringingTime > 0) {
                AfterCallDialog.newInstance(context, incomingNumber, afterOffHook, ringingTime);
            }
            incomingNumber = null;
            ringingTime = 0;
            afterOffHook = false;
        }
        // A broadcast without a state leaves the last state in place.
        if (state != null) {
            lastState = state;
        }
    }
}
