/*
 * Acts as a no-argument function that posts one event through EventBusHelper, with the branch
 * chosen by readMainEnabled and then isMainEnabled, and then closes the NewUserUnlockActivity it
 * was built with.
 */
package com.quavafen.callmodule.guide.unlock

import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBusHelper

internal class FinishAction(private val activity: NewUserUnlockActivity) : () -> Unit {
    override fun invoke() {
        if (GuideManager.readMainEnabled()) {
            EventBusHelper.post(
                    StringDecoder.decode(""),
                    ""
            )
        } else if (GuideManager.isMainEnabled()) {
            EventBusHelper.post(
                    StringDecoder.decode(""),
                    ""
            )
        } else {
            EventBusHelper.post(
                    StringDecoder.decode(""),
                    ""
            )
        }
        // This runs after the post in every branch, so the event is sent before the page closes.
        activity.finish()
    }
}
