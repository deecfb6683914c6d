/*
 * Adapts a fragment into a one-argument callback that asks the fragment's ad view model to show an
 * ad on the fragment's activity.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build

/** Ad callback that shows an ad on the hosting activity. */
class AdAfterResultAction(private val fragment: ThemeShowFragment) : (Boolean) -> Unit {
    /**
     * hasAd is never read, so every call requests the ad with argument 7.
     */
    override fun invoke(hasAd: Boolean) {
        fragment.adViewModel.showActivityAd(fragment.requireActivity(), 7)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
