/*
 * Preloads the video URLs of the themes on either side of a page in ThemeShowFragment's theme list
 * through VideoCacheHelper, checking each neighbour's index against the list size first.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.util.VideoCacheHelper

class PreloadAdjacentVideos(private val position: Int, private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        // position + 1 must be a valid index: with five themes and position 4, nothing after it is
        // preloaded.
        if (position + 1 < fragment.viewModel.getThemeList().size) {
            VideoCacheHelper.preload(fragment.viewModel.getThemeList()[position + 1].videoUrl)
        }
        if (position - 1 > 0 && position - 1 < fragment.viewModel.getThemeList().size) {
            VideoCacheHelper.preload(fragment.viewModel.getThemeList()[position - 1].videoUrl)
        }
    }
}
