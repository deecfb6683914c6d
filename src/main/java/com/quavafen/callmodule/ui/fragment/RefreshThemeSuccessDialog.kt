/*
 * Sets the ringtone from a file for the view model's theme type and then passes that outcome to
 * the success dialog on the main thread.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build
import com.quavafen.callmodule.util.SystemUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshThemeSuccessDialog(fragment: ThemeShowFragment) {
    // This runs on the caller's dispatcher; only the dialog update is switched to
    // Dispatchers.Main.
    val result2 = SystemUtil.setRingtoneFromFile(fragment.requireContext(), fragment.viewModel.getThemeType())
    withContext(Dispatchers.Main) { updateSuccessDialog(fragment, result2) }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}
