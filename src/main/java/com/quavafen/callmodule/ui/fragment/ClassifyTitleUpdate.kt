/*
 * Sets the classify title, taken from the view model's wallpaper id, on the view of the page the
 * view model reports as current.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.ui.view.VideoItemView
import kotlinx.coroutines.CoroutineScope

/**
 * Updates the VideoItemView classifyTitle for the currently displayed page.
 */
internal fun CoroutineScope.updateClassifyTitle(fragment: ThemeShowFragment) {
    val vm = fragment.viewModel
    // The > 0 check means page 0 is never updated here. The is-check also fails when no view is
    // laid out at that position, because findViewByPosition then returns null.
    if (vm.getCurrentPage() > 0 && fragment.layoutManager.findViewByPosition(vm.getCurrentPage()) is VideoItemView) {
        val view = fragment.layoutManager.findViewByPosition(vm.getCurrentPage()) as VideoItemView?
        if (view != null) {
            view.setClassifyTitle(vm.getWallpaperId())
        }
    }
    if (67108864.toLong() > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}
