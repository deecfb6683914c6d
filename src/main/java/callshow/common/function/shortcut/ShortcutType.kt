/*
 * Names travel through parcels and shortcut ids and are read back with valueOf. Inserting or
 * reordering constants shifts the ordinals used for tracking.
 */
package callshow.common.function.shortcut

/**
 * 从哪个入口打开的应用; 启动页按序号分别埋点:
 * 0、1 桌面快捷入口, 2 桌面点击, 3-6 小组件, 7 常驻通知栏, 8、9 通知栏, 10 来电后弹窗, 13 桌面快捷入口 (需处理点击)
 */
enum class ShortcutType {
    SHORTCUT_THEME,
    SHORTCUT_RINGTONE,
    DESKTOP,
    WIDGET_SMALL,
    WIDGET_MEDIUM,
    WIDGET_LARGE,
    WIDGET_WALLPAPER,
    RESIDENT_NOTIFICATION,
    NOTIFICATION,
    NOTIFICATION_PUSH,
    DIALOG_CALL,
    OTHER_1,
    OTHER_2,
    SHORTCUT_CLICK
}
