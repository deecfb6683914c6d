/*
 * Closes the notification permission dialog when its close view is tapped, then passes the click
 * to the analytics auto-tracker.
 */
package callshow.common.function.permission.notification

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * **引导弹框关闭事件**
 * @property dialog NotificationPermissionDialog
 */
class DismissClickListener(private val dialog: NotificationPermissionDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
