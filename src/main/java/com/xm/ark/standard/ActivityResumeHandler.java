/*
 * Shows the compliance result at most once per process, on the first resumed activity that is not
 * finishing, and never when the type is 0.
 */
package com.xm.ark.standard;

import android.app.Activity;

/**
 * 页面显示时：开启了合规检测则在第一个显示的页面上弹出检测结果 (每次启动一次)
 */
public final class ActivityResumeHandler {

    /**
     * Static and never reset, so only the first qualifying resume in the process shows the dialog;
     * it is set before showing.
     */
    private static boolean shown;

    private ActivityResumeHandler() {
    }

    public static void onActivityResumed(Activity activity) {
        if (StandardConfig.getType() == 0 || shown || activity.isFinishing()) {
            return;
        }
        shown = true;
        new CheckStandardDialog(activity).showResult(StandardInfo.getInfo());
    }
}
