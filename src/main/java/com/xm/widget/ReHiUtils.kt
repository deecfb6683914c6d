/*
 * Sets one of this app's own components to enabled or disabled in the package manager.
 * DONT_KILL_APP keeps the running process alive while the state changes, and the setting persists
 * until it is changed again.
 */
package com.xm.widget

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * 启用或停用本应用的某个组件 (如各小组件: 停用后桌面的小组件列表里不再有它)
 */
object ReHiUtils {
    @JvmStatic
    fun reflectHi(context: Context, component: ComponentName, enabled: Boolean) {
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        context.packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
    }
}
