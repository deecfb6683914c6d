/*
 * Handles a tap on the guide activity's root view. It reports that a tap on the main area closed
 * the guide, finishes the activity and passes the click to analytics.
 */
package callshow.common.function.permission.notification

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 引导界面点击事件
 * @property activity NotificationPermissionGuideActivity
 */
class GuideClickListener(private val activity: NotificationPermissionGuideActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        NotificationHelper.reportGuideState("关闭")
        NotificationHelper.reportGuideCloseReason("点击主要区域")
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
