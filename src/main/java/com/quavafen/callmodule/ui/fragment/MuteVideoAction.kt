/*
 * Wraps a fragment as a no-argument callback that silences the fragment's video player; invoke
 * delegates to muteVideo.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build

/** Mutes the video player; invoked when a theme download is clicked. */
internal class MuteVideoAction(private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        muteVideo()
        if ("noah" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun muteVideo() {
        val videoPlayer = fragment.videoPlayerView
        // Mute is only set to true here, so the player stays silent until setIsMute(false) is
        // called.
        videoPlayer.setIsMute(true)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
