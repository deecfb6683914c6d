/*
 * Finds missed calls from today in the system call log, shows one as a custom notification, and
 * records each shown call in an ObjectBox box so it is not shown again. checkMissedCalls wires
 * this together. CallLogSubscriber runs on the io scheduler and calls queryRecentCalls and
 * hasCallLog, then MissedCallConsumer runs on the main thread and calls
 * showMissedCallNotification, which stores the call. callLogBox is static state shared by
 * hasCallLog and showMissedCallNotification, and each creates it on first use. collapseStatusBar
 * removes the same notification and collapses the status bar by reflection.
 */
package com.quavafen.callmodule.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallReceiver;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callmodule.data.model.CallLogEntity_;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.bucket.AppContextHolder;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MissedCallHelper {
    /**
     * Null until hasCallLog or a successful notification first fetches it from ObjectBox.INSTANCE.
     */
    private static Box<CallLogEntity> callLogBox;

    private static final Uri callLogUri = CallLog.Calls.CONTENT_URI;
    /**
     * Six column names from StringDecoder.decode. queryRecentCalls looks up six columns by name,
     * so each one it reads must appear here or getColumnIndex returns -1.
     */
    private static final String[] callLogProjection = new String [] {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * Replaces any earlier missed-call notification with one for callLog, and stores callLog only
     * if notify succeeds.
     */
    static void showMissedCallNotification(
            CallLogEntity callLog,
            Context context
    ) {
        // The fixed id 10294 is shared with notify below and with collapseStatusBar, so a newer
        // missed call replaces the previous notification instead of stacking.
        NotificationManager notificationManager = (NotificationManager) context.
                getSystemService(StringDecoder.decode(""));
        // 删除最近一条未接来电通知
        notificationManager.cancel(10294);

        try {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // android 8.0以上必须加入channel ID，之前的可直接构建Notification
                String channelId = AppContextHolder.getContext().getPackageName() + StringDecoder.decode("");
                // Vibration, lights and sound are switched off on the channel, so on O and later
                // the notification arrives silently.
                NotificationChannel channel = new NotificationChannel(channelId, StringDecoder.decode(""),
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(false);
                channel.enableLights(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
                builder = new Notification.Builder(context, channelId);
            } else {
                builder = new Notification.Builder(context);
            }
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_miss_call_remote_view);
            // 点击电话按钮时发给 CallReceiver 的广播
            Intent intent2VoiceToText = new Intent(context, CallReceiver.class);
            intent2VoiceToText.setAction(StringDecoder.decode(""));
            intent2VoiceToText.putExtra(StringDecoder.decode(""), callLog.getNumber());

            PushAutoTrackHelper.hookIntentGetBroadcast(context, 2, intent2VoiceToText, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so the tel button always carries the number of the latest call shown.
            PendingIntent piVoiceToText = PendingIntent.getBroadcast(context, 2, intent2VoiceToText, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(piVoiceToText, context, 2, intent2VoiceToText, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.tel, piVoiceToText);
            // 显示Content
            remoteViews.setTextViewText(R.id.title, TextUtils.isEmpty(callLog.getName()) ? callLog.getNumber() : callLog.getName());
            // Prefix and date pattern both come from StringDecoder.decode; getDate is the call
            // time in epoch milliseconds from the call log.
            remoteViews.setTextViewText(R.id.sub_title, StringDecoder.decode("") + new SimpleDateFormat(StringDecoder.decode("")).format(callLog.getDate()));
            // Names longer than 7 characters are cut to their first 6 plus a decoded suffix. An
            // 8-character name becomes 6 characters plus the suffix, and a 7-character name stays
            // whole. A null or empty name falls back to the number in setContentTitle.
            String title = callLog.getName();
            if (title != null) {
                if (title.length() > 7) {
                    title = title.substring(0, 6) + StringDecoder.decode("");
                }
            }
            builder.setTicker(StringDecoder.decode(""))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(TextUtils.isEmpty(title) ? callLog.getNumber() : title)
                    .setContentText(StringDecoder.decode("") + new SimpleDateFormat(StringDecoder.decode("")).format(callLog.getDate()))
                    .setOnlyAlertOnce(true);
            // Before N the custom view goes through setContent; from N on, setCustomContentView is
            // used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                builder.setContent(remoteViews);
            } else {
                builder.setCustomContentView(remoteViews);
            }
            Notification notification = builder.build();
            notificationManager.notify(10294, notification);
            PushAutoTrackHelper.onNotify(notificationManager, 10294, notification);

            // If anything above throws, the call is never stored, so hasCallLog stays false and a
            // later check may show it again.
            if (callLogBox == null) {
                callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
            }
            // 弹出成功才加入缓存
            callLogBox.put(callLog);
            for (int i = 0; i < 10; i++) {}
        } catch (Exception e) {
            // Failures are only printed; the caller gets no signal that nothing was shown.
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Cancels the missed-call notification, then reflectively calls a no-argument method, named by
     * StringDecoder.decode, on a system service obtained by a decoded name. A null service, a
     * missing method or an invocation error is caught and printed.
     */
    @SuppressLint("WrongConstant")
    public static void collapseStatusBar() {
        NotificationManager notificationManager = (NotificationManager) AppContextHolder.getContext()
                .getSystemService(StringDecoder.decode(""));
        // 删除最近一条未接来电通知
        notificationManager.cancel(10294);
        try {
            Object statusBarService = AppContextHolder.getContext()
                    .getSystemService(StringDecoder.decode(""));
            Class<?> statusBarManager = statusBarService.getClass();
            Method collapseStatusBar = statusBarManager.getMethod(StringDecoder.decode(""));
            collapseStatusBar.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reads call-log rows, keeps those whose number matches a decoded pattern, and stops at the
     * first row from a different calendar day. It yields all of today's calls only if the sort
     * order, given by StringDecoder.decode, puts the newest first.
     */
    static List<CallLogEntity> queryRecentCalls(Context context) {
        Cursor callLogCursor = context.getContentResolver().query(callLogUri, callLogProjection, null, null, StringDecoder.decode(""));
        List<CallLogEntity> callLogList = new ArrayList<>();
        // A null cursor yields an empty list, so callers see no calls.
        if (callLogCursor == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return callLogList;
        }
        while (callLogCursor.moveToNext()) {
            String name = callLogCursor.getString(callLogCursor.getColumnIndex(StringDecoder.decode("")));
            String number = callLogCursor.getString(callLogCursor.getColumnIndex(StringDecoder.decode("")));
            long date = callLogCursor.getLong(callLogCursor.getColumnIndex(StringDecoder.decode("")));
            int time = callLogCursor.getInt(callLogCursor.getColumnIndex(StringDecoder.decode("")));
            int type = callLogCursor.getInt(callLogCursor.getColumnIndex(StringDecoder.decode("")));
            int callId = callLogCursor.getInt(callLogCursor.getColumnIndex(StringDecoder.decode("")));
            Pattern pattern = null;
            pattern = Pattern.compile(StringDecoder.decode(""));
            Matcher matcher = pattern.matcher(number);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // A non-matching number skips only this row; later rows are still read.
            if (!matcher.matches()) {
                continue;
            }
            Date phoneCallDate = new Date(date);
            Date nowDate = new Date();

            // Both dates are cut back to midnight, so diffDay counts calendar days, not elapsed
            // hours. A call at 23:50 yesterday checked at 00:10 today gives 86,400,000 ms, so
            // diffDay is 1 and the query stops. A call at 00:05 checked at 23:00 the same day
            // gives 0.
            Calendar phoneDate = Calendar.getInstance();
            phoneDate.setTime(phoneCallDate);
            phoneDate.set(Calendar.HOUR_OF_DAY, phoneDate.getMinimum(Calendar.HOUR_OF_DAY));
            phoneDate.set(Calendar.MINUTE, phoneDate.getMinimum(Calendar.MINUTE));
            phoneDate.set(Calendar.SECOND, phoneDate.getMinimum(Calendar.SECOND));
            phoneDate.set(Calendar.MILLISECOND, phoneDate.getMinimum(Calendar.MILLISECOND));

            Calendar nowDateDay = Calendar.getInstance();
            nowDateDay.setTime(nowDate);
            // Both calendars come from Calendar.getInstance, so phoneDate's field minima apply
            // here too.
            nowDateDay.set(Calendar.HOUR_OF_DAY, phoneDate.getMinimum(Calendar.HOUR_OF_DAY));
            nowDateDay.set(Calendar.MINUTE, phoneDate.getMinimum(Calendar.MINUTE));
            nowDateDay.set(Calendar.SECOND, phoneDate.getMinimum(Calendar.SECOND));
            nowDateDay.set(Calendar.MILLISECOND, phoneDate.getMinimum(Calendar.MILLISECOND));
            long diffDay = Math.abs((nowDateDay.getTime().getTime() - phoneDate.getTime().getTime()) / (1000 * 60 * 60 * 24));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // Returns what has been collected so far; rows after the first older one are never
            // read.
            if (diffDay >= 1) {
                // 只查找一天内的通话记录
                callLogCursor.close();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return callLogList;
            }
            CallLogEntity callLog = new CallLogEntity();
            callLog.setCallId(callId);
            callLog.setName(name);
            // Spaces are removed only from the stored number; the pattern was matched against the
            // raw value.
            callLog.setNumber(number.replace(" ", ""));
            callLog.setDate(date);
            callLog.setTime(time);
            callLog.setType(type);
            callLogList.add(callLog);
        }
        callLogCursor.close();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return  callLogList;
    }

    /**
     * Lazily creates the shared box, then counts stored entries with this callId; any count above
     * zero means the call was already shown.
     */
    public static boolean hasCallLog(long callId) {
        boolean existInDb = false;
        if (callLogBox == null) {
            callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
        }
        if (callLogBox != null) {
            existInDb = callLogBox.query().equal(CallLogEntity_.callId, callId)
                    .build()
                    .count() > 0;
        }
        for (int i = 0; i < 10; i++) {}
        return existInDb;
    }

    /**
     * A weak reference lets the Rx pipeline run without keeping the context alive. The Disposable
     * from subscribe is not kept, so the check cannot be cancelled once started.
     */
    public static void checkMissedCalls(Context context) {
        WeakReference<Context> mContext = new WeakReference<>(context);
        Observable.create(new CallLogSubscriber(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MissedCallConsumer(mContext))
                .isDisposed();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
