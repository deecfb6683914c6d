/*
 * When setting succeeded and the fragment has an activity, shows success dialog 5 and stores the
 * current theme title in MmkvFlagStore.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.util.MmkvFlagStore
import unnamed.EventTracker

internal fun updateSuccessDialog(fragment: ThemeShowFragment, setSuccess: Boolean) {
    if (setSuccess) {
        // With no activity, the function returns before showing the dialog or storing anything; a
        // false setSuccess likewise does nothing.
        if (EventTracker.fragmentActivityOf(fragment) == null) {
            for (i in 0 until 10) {
            }
            return
        }
        fragment.setSuccessDialog(5)
        MmkvFlagStore.putString(
            com.quavafen.callshow.StringDecoder.decode(""),
            fragment.viewModel.currentTheme.title
        )
    }
    if (67108864.toLong() > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}
