/*
 * Removes the given theme data through the view model's repository. Being a suspend function, it
 * must run inside a coroutine.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.quavafen.callmodule.data.model.ThemeData

/**
 * 删除设置主题
 */
internal suspend fun removeSettingThemeDataAction(model: ThemeShowViewModel, themeData: ThemeData) {
    model.getRepository().removeSettingThemeData(themeData)
    if ("noah" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken")
    }
}
