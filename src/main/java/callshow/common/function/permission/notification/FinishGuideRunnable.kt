/*
 * Runs after the guide's timeout: it reports that the timer closed the guide, then finishes the
 * guide activity.
 */
package callshow.common.function.permission.notification

/**
 * 延迟结束引导页
 * @property activity NotificationPermissionGuideActivity
 */
class FinishGuideRunnable(private val activity: NotificationPermissionGuideActivity) : Runnable {
    override fun run() {
        NotificationHelper.reportGuideState("关闭")
        NotificationHelper.reportGuideCloseReason("定时自动关闭")
        activity.finish()
    }
}
