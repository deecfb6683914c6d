/*
 * Keeps one process-wide holder of in-call state. A CallService registers itself here, incoming
 * Call objects are added with a shared Call.Callback, and call details are parsed into two numbers
 * that are posted on the EventBus as MessageEvent codes 7 and 8. Accepting and ending calls are
 * handed to strategy objects chosen once, in the constructor, by SDK level. Speaker state is
 * tracked locally, so setSpeakerOn only asks the service to reroute on a real change, and
 * disconnectCall resets it. addCall must run before getActiveCall or disconnectCall can find a
 * call, and setCallService must run before setSpeakerOn has any effect.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import com.obraren.tool.utils.AppUtils2;

import com.blankj.utilcode.util.LogUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import com.obraren.tool.bucket.AppContextHolder;

/**
 * 来电管理器
 */
public class CallManager {
    private static CallManager instance;
    /**
     * Holds each added call with the callback registered on it; getActiveCall returns the entry at
     * index 0, and unregisterCall looks up the callback here to remove it.
     */
    private ArrayMap<Call, Call.Callback> callCallbacks = new ArrayMap<>();
    private CallService callService;
    /**
     * Starts at 2 and changes only through setAudioRoute; setSpeakerOn requests a route from the
     * service but never updates this field.
     */
    private int audioRoute = 2;
    private CallAcceptStrategy mediaButtonCallEnder;

    private CallEndStrategy telephonyCallEnder;
    /**
     * Last state requested through setSpeakerOn; disconnectCall clears it so the next call starts
     * from false and a request to turn the speaker on is not skipped.
     */
    private boolean speakerOn;
    private String primaryNumber;
    private String secondaryNumber;

    /**
     * 构造
     */
    private CallManager() {

        // The strategies stay fixed for the life of the singleton: the Telecom accept path from
        // API 26, media-button dispatch below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
            mediaButtonCallEnder = new TelecomAcceptCall();
        }else{
            mediaButtonCallEnder = new MediaSessionCallEnder();
        }

        // Ending uses the Telecom path from API 28 and the reflective ITelephony path below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            telephonyCallEnder = new TelecomEndCall();
        }else{
            telephonyCallEnder = new TelephonyCallEnder();
        }
    }

    /**
     * 处理来电的电话信息，从中拿到相关信息
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("MissingPermission")
    private void handleCallDetails(Call.Details details) {
        // Details can be null, so the method returns before any lookup.
        if (details==null) return;

        // Sources are tried in order: call extras, intent extras, the call handle, then gateway
        // info; the first source that yields a secondary number posts event 8 and returns, so
        // later sources are skipped.
        if (details.getExtras() != null) {
            // Concatenating with "" turns a missing entry into the text "null" rather than a null
            // reference, so primaryNumber is never null after this line.
            primaryNumber = "" + details.getExtras().get(StringDecoder.decode(""));
            if (!StringDecoder.decode("").equals(primaryNumber) && !"".equals(primaryNumber)) {
                EventBus.getDefault().post(new MessageEvent(7, primaryNumber));
            }

            // 获取来电号码
            secondaryNumber = "" + details.getExtras().get(StringDecoder.decode(""));
            if (!StringDecoder.decode("").equals(secondaryNumber) && !"".equals(secondaryNumber)) {
                EventBus.getDefault().post(new MessageEvent(8, secondaryNumber));
                return;
            }
        }

        // 获取不到就从其他地方取
        Bundle bundle = details.getIntentExtras();

        if (bundle != null) {
            SubscriptionManager systemService = SubscriptionManager.from(AppContextHolder.getContext());
            // The slot check needs both an account handle and a permission granted at runtime;
            // without them no event 7 is posted from this branch, but the secondary lookup below
            // still runs.
            if (details.getAccountHandle() != null && AppContextHolder.getContext().checkSelfPermission(StringDecoder.decode("")) == android.content.pm.PackageManager
                    .PERMISSION_GRANTED) {
                // 如果第一个sim卡id和收到的id一样，则是第一个卡来电，否则是第二个
                if (systemService.getActiveSubscriptionInfoForSimSlotIndex(0) != null && systemService.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId().equals(details.getAccountHandle().getId())) {
                    primaryNumber = StringDecoder.decode("");
                } else {
                    primaryNumber = StringDecoder.decode("");
                }

                // Event 7 is posted whichever branch ran, since both of them assign primaryNumber.
                EventBus.getDefault().post(new MessageEvent(7, primaryNumber));
            }
            // Reads from the intent extras this time; an unusable value falls through to the
            // handle instead of returning.
            secondaryNumber = "" + details.getIntentExtras().get(StringDecoder.decode(""));
            if (!StringDecoder.decode("").equals(secondaryNumber) && !"".equals(secondaryNumber)) {
                EventBus.getDefault().post(new MessageEvent(8, secondaryNumber));
                return;
            }
        }

        // For a tel: handle the scheme-specific part is the number itself, e.g. tel:5551234 gives
        // 5551234; an empty part falls through to the gateway info.
        if (details.getHandle() != null && details.getHandle().getSchemeSpecificPart() != null) {
            secondaryNumber = details.getHandle().getSchemeSpecificPart();
            if (!TextUtils.isEmpty(secondaryNumber)) {
                EventBus.getDefault().post(new MessageEvent(8, secondaryNumber));
                return;
            }
        }

        // Last source: the original address behind a gateway. Nothing is posted when it is empty,
        // yet secondaryNumber still keeps this empty value.
        if (details.getGatewayInfo() != null &&
                details.getGatewayInfo().getOriginalAddress() != null &&
                details.getGatewayInfo().getOriginalAddress().getSchemeSpecificPart() != null) {
            secondaryNumber = details.getGatewayInfo().getOriginalAddress().getSchemeSpecificPart();
            if (!TextUtils.isEmpty(secondaryNumber)) {
                EventBus.getDefault().post(new MessageEvent(8, secondaryNumber));
            }
        }
    }

    /**
     * 获取单例
     */
    public static CallManager getInstance() {
        // Creates the singleton lazily; the second check inside the lock keeps two threads that
        // both passed the first check from building two managers.
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    public int getAudioRoute() {
        return audioRoute;
    }

    /**
     * 删除监听
     */
    public void unregisterCall(Call call) {
        // Only calls added through addCall are handled. The callback is detached from the Call
        // only on API 23 and later, but the map entry is dropped at every level.
        if (callCallbacks.containsKey(call)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                call.unregisterCallback(callCallbacks.get(call));
            }
            callCallbacks.remove(call);
        }
    }

    public void setCallService(CallService inCallService) {
        callService = inCallService;
    }

    /**
     * 挂断电话
     *
     * @return true，调用系统的方法执行成功， false, 失败需要走别的策略
     */
    public boolean endCall(Context context) {
        // Returns false when no strategy is set, so the caller can fall back to another route.
        if (telephonyCallEnder != null) {
            return telephonyCallEnder.endCall(context);
        }else{
            return false;
        }
    }

    /**
     * 通过按钮接听电话
     *
     * @return true，调用系统的方法执行成功， false, 失败需要走别的策略
     */
    public boolean endCallViaMediaButton(Context context) {
        // Hands off to the accept strategy's acceptCall and returns its result, or false when no
        // strategy is set.
        if (mediaButtonCallEnder != null) {
            return mediaButtonCallEnder.acceptCall(context);
        }else{
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setSpeakerOn(boolean status) {
        // Returns early when no service is registered or when status already matches the tracked
        // state, so repeated requests cause no reroute.
        if (callService == null || status == speakerOn)
            return;

        int route = status ? CallAudioState.ROUTE_SPEAKER : CallAudioState.ROUTE_WIRED_OR_EARPIECE;
        // The flag is updated before the route request, so a later identical request is skipped
        // even if the service ignored this one.
        speakerOn = status;
        getInstance().callService.setAudioRoute(route);
    }

    /**
     * 获取当前活跃的电话
     */
    @TargetApi(Build.VERSION_CODES.M)
    public Call getActiveCall() {
        // Null when no call has been added or every added call has been unregistered.
        if (callCallbacks == null || callCallbacks.isEmpty())
            return null;
        return callCallbacks.keyAt(0);
    }

    /**
     * 挂断电话
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void disconnectCall() {
        LogUtils.i(StringDecoder.decode(""));
        // Tries the end-call strategy first, then also disconnects the held call through Telecom,
        // whatever that strategy returned.
        endCall(AppContextHolder.getContext());
        final Call call = getActiveCall();
        if (call != null) {
            call.disconnect();
        }
        speakerOn = false;
    }

    /**
     * 来电号码
     */
    public String getSecondaryNumber() {
        return secondaryNumber;
    }

    /**
     * 添加来电
     */
    public void addCall(Call call) {
        // Below API 23 nothing is registered on the call, yet the call is still stored with a
        // possibly null callback, so getActiveCall can return it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Call.Details details = call.getDetails();
            handleCallDetails(details);

            // One callback is created on first use and shared by every added call, so each map
            // entry points to the same object.
            if (callback == null) {
                callback = new Call.Callback() {
                    @Override
                    public void onStateChanged(Call call, int state) {
                        super.onStateChanged(call, state);

                        // When the call turns active, CallActivity is started from the application
                        // context; FLAG_ACTIVITY_NEW_TASK is needed to start an activity from
                        // outside an activity, and CLEAR_TOP reuses an existing instance by
                        // clearing the activities above it.
                        if (state == Call.STATE_ACTIVE) {
                            Intent intent = new Intent(AppContextHolder.getContext(), CallActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra(StringDecoder.decode(""), true);
                            AppUtils2.startActivitySafely(AppContextHolder.getContext(), intent);
                        }
                    }

                    @Override
                    public void onDetailsChanged(Call call, Call.Details details) {
                        super.onDetailsChanged(call, details);
                        // Changed details run the number lookup again, so events 7 and 8 may be
                        // posted more than once for the same call.
                        handleCallDetails(details);
                    }

                    @Override
                    public void onConnectionEvent(Call call, String event, Bundle extras) {
                        super.onConnectionEvent(call, event, extras);
                    }
                };
            }
            call.registerCallback(callback);
        }

        // A call added twice keeps its first map entry, although registerCallback above has
        // already run again.
        if (!callCallbacks.containsKey(call)) {
            callCallbacks.put(call, callback);
        }
    }

    private Call.Callback callback;

    public void setAudioRoute(int route) {
        this.audioRoute = route;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }
}
