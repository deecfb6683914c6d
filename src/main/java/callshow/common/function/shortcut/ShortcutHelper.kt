/*
 * Builds a launch intent that carries the ShortcutParcel. NEW_TASK lets it start from a
 * non-activity context. If the package has no launcher activity, the intent has only its package
 * set.
 */
package callshow.common.function.shortcut

import android.content.Context
import android.content.Intent

/**
 * 以某个入口的身份打开应用 (启动页读 shortcut_parcel 分发)
 */
object ShortcutHelper {

    @JvmStatic
    fun createIntent(context: Context, parcel: ShortcutParcel): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        intent.setPackage(context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("shortcut_parcel", parcel)
        return intent
    }
}
