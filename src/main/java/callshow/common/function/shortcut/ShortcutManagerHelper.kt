/*
 * Publishes one dynamic shortcut per entry; each opens the launcher activity with extras naming
 * its type and label. The type name serves as both the shortcut id and the shortcut_type extra, so
 * renaming a ShortcutType changes both.
 */
package callshow.common.function.shortcut

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

/**
 * 桌面长按图标出现的快捷入口: 来电秀、铃声。点开后启动页按 shortcut_type 等参数识别入口并埋点
 */
object ShortcutManagerHelper {

    private class Entry(val type: ShortcutType, val label: String)

    private val entries = listOf(
        Entry(ShortcutType.SHORTCUT_THEME, "来电秀"),
        Entry(ShortcutType.SHORTCUT_RINGTONE, "铃声")
    )

    /** 发布(或更新)快捷入口 */
    @JvmStatic
    fun initShortcuts(context: Context) {
        val shortcuts = entries.map { entry -> buildShortcut(context, entry) }
        /**
         * Replaces the whole dynamic set, so repeated calls leave exactly these two shortcuts
         * instead of adding more.
         */
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }

    /** 从快捷入口打开时告诉系统该入口被用过(系统据此排序); reported 为 false 时不报 */
    @JvmStatic
    fun handleShortcutClick(context: Context, reported: Boolean) {
        if (reported) {
            ShortcutManagerCompat.reportShortcutUsed(context, ShortcutType.SHORTCUT_CLICK.name)
        }
    }

    private fun buildShortcut(context: Context, entry: Entry): ShortcutInfoCompat {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // The system rejects shortcut intents that have no action, hence ACTION_VIEW. The
        // component is null if the package has no launcher activity.
        val intent = Intent(Intent.ACTION_VIEW)
            .setPackage(context.packageName)
            .setComponent(launch?.component)
            .putExtra("shortcut_type", entry.type.name)
            .putExtra("shortcut_name", entry.label)
            .putExtra("shortcut_jump_path", "")
            .putExtra("shortcut_jump_tab", "")
        val builder = ShortcutInfoCompat.Builder(context, entry.type.name)
            .setShortLabel(entry.label)
            .setIntent(intent)
        val icon = context.applicationInfo.icon
        // An icon id of 0 means there is no icon resource, so the shortcut is built without an
        // icon.
        if (icon != 0) builder.setIcon(IconCompat.createWithResource(context, icon))
        return builder.build()
    }
}
