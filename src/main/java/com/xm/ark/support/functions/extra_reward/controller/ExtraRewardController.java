/*
 * Decides whether the reward dialog should pop up after a rewarded video, and records when it last
 * popped up automatically. Times are stored per scene, keyed by module name, in one
 * SharePrefenceUtils file. needShowPlayEndDialog reads those times and
 * recordLastAutoShowRewardDialogTime writes them, so the caller must record after showing or the
 * once-a-day limit never applies.
 */
package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.text.format.DateUtils;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 额外奖励: 激励视频播完后是否弹出奖励弹窗, 以及每个场景最后一次自动弹出奖励弹窗的时间
 */
public class ExtraRewardController {

    private static volatile ExtraRewardController instance;

    private final SharePrefenceUtils lastShowTimes;

    private ExtraRewardController(Context context) {
        // The application context keeps the singleton from holding on to an activity; later getIns
        // calls ignore their context.
        lastShowTimes = new SharePrefenceUtils(context.getApplicationContext(), "extra_reward_last_auto_show");
    }

    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 还有可领的奖励, 且该场景今天还没有自动弹过奖励弹窗时弹出
     */
    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        // A missing bean, or zero or fewer usable awards, means no dialog.
        if (bean == null || bean.getUsableAwardCount() <= 0) {
            return false;
        }
        String sceneTag = bean.getModuleName();
        // A null scene tag always allows the dialog, and record ignores null, so such scenes are
        // never limited. Otherwise the dialog is allowed unless the stored time falls on today's
        // local date.
        return sceneTag == null || !DateUtils.isToday(lastShowTimes.getLong(sceneTag));
    }

    public void recordLastAutoShowRewardDialogTime(String sceneTag) {
        if (sceneTag != null) {
            lastShowTimes.putLong(sceneTag, System.currentTimeMillis());
        }
    }
}
