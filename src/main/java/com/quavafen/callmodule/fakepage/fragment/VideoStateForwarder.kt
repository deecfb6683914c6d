/*
 * Relays video player events to the detail fragment. User pause and resume show and hide the cover
 * view through NotificationHelper. Buffering start asks the fragment to show loading, and
 * buffering end calls reloadPlayer, which hides it again.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Build
import callshow.common.function.permission.notification.NotificationHelper
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder

class VideoStateForwarder(private val fragment: BaseFakeVideoDetailFragment) : VideoPlayerView.OnVideoStateListener {
    override fun onUserPause() {
        // The null check covers fragments whose getCoverView returns no view.
        val binding = fragment.getCoverView()
        if (binding != null) {
            NotificationHelper.show(binding)
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun onUserResume() {
        fragment.getCoverView()?.let { NotificationHelper.hide(it) }
        for (i in 0 until 10) {
        }
    }

    /**
     * The fragment may ignore this request; FakeWebThemeDetailFragment does so while a setting
     * animation is active.
     */
    override fun onBufferingStart(playedTimeMs: Int) {
        fragment.showLoading(StringDecoder.decode(""))
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * Pairs with onBufferingStart: reloadPlayer is what hides the loading view shown there.
     */
    override fun onBufferingEnd(playedTimeMs: Int) {
        fragment.reloadPlayer()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    override fun onRenderingStart(playedTimeMs: Int) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

}
