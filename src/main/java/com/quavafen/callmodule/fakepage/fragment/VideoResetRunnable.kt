/*
 * When run, it calls the fragment's reloadPlayer and then hides the cover view through
 * NotificationHelper if the fragment returns one.
 */
package com.quavafen.callmodule.fakepage.fragment

import callshow.common.function.permission.notification.NotificationHelper

class VideoResetRunnable(private val fragment: BaseFakeVideoDetailFragment) : Runnable {
    override fun run() {
        fragment.reloadPlayer()

        fragment.getCoverView()?.let { NotificationHelper.hide(it) }
    }

}
