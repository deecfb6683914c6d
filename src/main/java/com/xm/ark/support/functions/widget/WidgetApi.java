/*
 * Sets up home-screen widgets and decides whether to show the guide dialog that asks the user to
 * add one. prepare stores the generator and, on Android 8.0 and above, fetches the widget config
 * from the server at most once per day; the static initState moves from 0 to 1 to 2 while this
 * happens. handleConfigResponse saves the response flags in WidgetSpUtil, marks setup as done and
 * runs any guide check that was queued while the request was in flight.
 * checkAndShowGuideConfirmDialog needs prepare to have been called first. It then either runs
 * showGuideIfNeeded at once or saves it as the single pendingTask.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONObject;

public class WidgetApi {
    /**
     * 组件配置项的获取状态
     * -1:未准备 0:准备中 1:请求中 2:初始化完成
     */
    private static int initState = -1;
    /**
     * Holds at most one deferred guide check, set while initState is 0 or 1. A second call made
     * before setup finishes replaces the first one. It is run and then cleared on the UI thread by
     * handleConfigResponse.
     */
    private static Runnable pendingTask;

    /**
     * 准备桌面组件相关逻辑
     */
    public static void prepare(final Context applicationContext, IWidgetViewGenerator generator) {
        initState = 0;
        setWidgetViewGenerator(generator);
        // Below Android 8.0 no config is fetched and the state is ready at once.
        // checkAndShowGuideConfirmDialog also returns early on these versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode(""));
            initState = 2;
            return;
        }
        // 当天尚未获取过配置项时，请求引导配置项
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(applicationContext);
        // This is true once saveTodayDate has run after a successful response today, so the stored
        // flags are reused and no request is made.
        boolean sameDay = spUtil.isSameDayAsToday();
        if (sameDay) {
            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
            initState = 2;
        } else {
            // The state stays 1 until one of the two request callbacks runs. Both the success and
            // the error path go through handleConfigResponse, which sets it to 2.
            initState = 1;
            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetNetController controller = new WidgetNetController(applicationContext);
            controller.requestConfig(
                    response -> handleConfigResponse(applicationContext, true, response, null),
                    error -> handleConfigResponse(applicationContext, false, null, error));
        }
    }

    /**
     * 配置空组件的点击目标
     *
     * @param applicationContext context
     * @param targetClass        点击空组件时跳转的目标，为null时不处理
     */
    public static void setEmptyWidgetClickTarget(Context applicationContext, Class<?> targetClass) {
        // A null target does nothing, so any earlier empty-widget setup stays as it was.
        if (targetClass != null) {
            // 通知空组件进行刷新
            EmptyWidget.refreshWidget(applicationContext, targetClass);
        }
    }

    /**
     * 设置桌面组件样式生成器
     */
    public static void setWidgetViewGenerator(IWidgetViewGenerator generator) {
        if (generator != null) {
            // 为NewAppWidget设置生成器，使其能够在onWidgetUpdate中获得RemoteViews
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public void onUpdate(Context context, final AppWidgetManager appWidgetManager, int[] appWidgetIds, int ownId) {
                    generator.onUpdate(context, appWidgetManager, appWidgetIds, ownId);
                }

                @Override
                public void onEnable(Context context, int ownId) {
                    generator.onEnable(context, ownId);
                }

                @Override
                public void onDisable(Context context, int ownId) {
                    generator.onDisable(context, ownId);
                }

                @Override
                public void onReceive(Context context, Intent intent, int ownId) {
                    generator.onReceive(context, intent, ownId);
                }

                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    return generator.generateWidgetView(context);
                }
            });

            // 为空组件设置生成器回调
            EmptyWidget.setWidgetCallback(generator);
        }
    }

    /**
     * Handles both outcomes of requestConfig. On success it saves the date and the two booleans
     * from the response. On failure it only prints the error. Either way it finishes setup and
     * releases the queued guide check.
     */
    private static void handleConfigResponse(Context context, boolean success, JSONObject response, VolleyError error) {
        if (success) {
            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
            // 保存当前时间日期，当天不再重复请求
            spUtil.saveTodayDate();

            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode("") + response);

            final String flagKey = StringDecoder.decode("");
            // optBoolean returns false when the key is missing or its value is not a boolean, so a
            // partial response stores false.
            boolean flag = response.optBoolean(flagKey);

            final String toggleKey = StringDecoder.decode("");
            boolean isToggleOpen = response.optBoolean(toggleKey);

            spUtil.saveFlag(flag);
            spUtil.setFlag(isToggleOpen);
        } else {
            // The date is not saved on failure, so the next prepare call requests the config
            // again.
            error.printStackTrace();
        }

        // Set on both outcomes so a queued check never waits forever for a response.
        initState = 2;

        if (pendingTask != null) {
            // The queued task can show a dialog fragment, so it is posted to the UI thread and
            // cleared only after it has run.
            ThreadUtils.runInUIThread(() -> {
                pendingTask.run();
                pendingTask = null;
            });
        }
    }

    /**
     * 检查并显示引导开启组件方式弹窗
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager manager, CheckCallback callback) {
        checkAndShowGuideConfirmDialog(context, manager, callback, null);
    }

    /**
     * Shows the dialog only when all four stored conditions allow it. Otherwise exactly one skip
     * branch reports onSkipShow.
     */
    private static void showGuideIfNeeded(Context context, FragmentManager manager, CheckCallback callback, WidgetGuideDialog.Builder builder) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        boolean hasSet = spUtil.readFlagStrict();
        boolean toggleOpen = spUtil.isFlagEnabled();
        boolean clicked = spUtil.isStoredTrue();
        boolean sameDay = spUtil.isSameDay();
        // Example: hasSet=false, toggleOpen=true, clicked=false and sameDay=false shows the
        // dialog. Changing any one of these values skips it.
        if (!hasSet && toggleOpen && !clicked && !sameDay) {
            WidgetGuideDialog.show(manager, builder, callback);
            // 上报事件，显示弹框
            StatisticsManager statisticsManager = StatisticsManager.getInstance(context);
            statisticsManager.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

            // 记录一次显示时间点
            spUtil.saveDayOfYear();
        } else {
            // The skip reasons are checked in this order, so hasSet wins when several apply. Each
            // branch logs and calls onSkipShow only when a callback was given.
            if (hasSet) {
                Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (!toggleOpen) {
                Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (clicked) {
                Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (sameDay) {
                Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            }
        }
    }

    /**
     * 检查并显示引导开启组件方式弹窗
     *
     * @param builder 可配置弹窗样式
     */
    public static void checkAndShowGuideConfirmDialog(final Context context, final FragmentManager manager, final CheckCallback callback, @Nullable final WidgetGuideDialog.Builder builder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 系统版本低于Android 8.0，不处理
            Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            }
            return;
        }

        // -1 means prepare was never called, so calling in the wrong order fails fast.
        if (initState == -1) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        // States 0 and 1 defer the check until the config response arrives.
        if (initState != 2) {
            // 延遲執行任務
            pendingTask = () -> showGuideIfNeeded(context, manager, callback, builder);
        } else {
            // 检查功能开关是否开启，弹框是否需要显示
            showGuideIfNeeded(context, manager, callback, builder);
        }
    }

    /**
     * Extends OnDismissListener so the same object can be passed to WidgetGuideDialog as its
     * dismiss listener. onSkipShow covers the case where the dialog is not shown.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {
        /**
         * 未显示弹框时回调
         */
        void onSkipShow();
    }
}
