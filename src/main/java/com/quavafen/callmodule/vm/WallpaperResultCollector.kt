/*
 * Posts true to setWallpaperLiveData for a non-null file and false for null, with no other
 * handling.
 */
package com.quavafen.callmodule.vm

import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class WallpaperResultCollector(val model: ThemeShowViewModel) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            model.setWallpaperLiveData.postValue(true)
        } else {
            model.setWallpaperLiveData.postValue(false)
        }
    }
}
