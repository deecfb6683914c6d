/*
 * Drives the back-press ad on the main screen: a loaded ad is shown at once, showing it enables
 * the flow and launches the flow activity, and closing it disables the flow.
 */
package com.quavafen.callshow.main

import android.app.Activity
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainBackPressed.Companion.launchFlowActivity
import com.quavafen.callshow.main.MainBackPressed.Companion.showLoadedAd
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.obraren.tool.core.bus.EventBusHelper

class BackPressedAdListener internal constructor(
    private val pressed: MainBackPressed,
    private val activity: Activity,
) : AdListenerAdapter() {

    override fun onAdLoaded() {
        pressed.showLoadedAd(activity)
    }

    override fun onAdShowed() {
        MainBackPressed.setFlowEnabled(true)
        pressed.launchFlowActivity(activity)
    }

    override fun onAdClosed() {
        MainBackPressed.setFlowEnabled(false)
        // Posts a decoded event with payload 0, so bus subscribers hear that the ad was closed.
        EventBusHelper.post(StringDecoder.decode(""), 0)
    }

}
