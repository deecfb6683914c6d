/*
 * Posted by the dialog after it opens notification settings. It sets the guide's show flag before
 * starting the guide, because without the flag the guide finishes at once.
 */
package callshow.common.function.permission.notification

import android.content.Intent

/**
 * 延迟标记引导页可展示
 * @property dialog NotificationPermissionDialog
 */
class OpenGuideRunnable(private val dialog: NotificationPermissionDialog) : Runnable {
    override fun run() {
        val context = dialog.requireContext()
        NotificationPermissionGuideActivity.setShouldShow(true)
        context.startActivity(Intent(context, NotificationPermissionGuideActivity::class.java))
    }
}
