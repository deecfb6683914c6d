/*
 * Chooses the settings screen by API level and ignores the result code, so a launch only gives the
 * user a place to change the setting.
 */
package callshow.common.function.permission.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * 打开本应用的通知设置页; 返回时没有结果, 由调用方重新读取通知是否开启
 */
class NotificationSettingResult : ActivityResultContract<Unit, Unit>() {

    override fun createIntent(context: Context, input: Unit?): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
