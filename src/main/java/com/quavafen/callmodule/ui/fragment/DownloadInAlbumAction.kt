/*
 * Wraps a fragment as a no-argument callback that starts saving the current video to the album
 * through the fragment's view model.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build

internal class DownloadInAlbumAction(private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        downloadInAlbum()
        if (67108864.toLong() > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun downloadInAlbum() {
        // requireActivity throws if the fragment is not attached to an activity.
        fragment.viewModel.downloadVideoInAlbum(fragment.requireActivity())
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
