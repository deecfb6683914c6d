/*
 * When the ringtone download finishes, moves the file stored under the theme id to a save path
 * named from the package name and theme title, then hands that path to the view model.
 * setRingLiveData is true only if the transfer succeeds.
 */
package com.quavafen.callmodule.vm

import callshow.common.util.FileTransferUtil
import com.obraren.tool.bucket.AppContextHolder
import kotlinx.coroutines.flow.FlowCollector
import unnamed.FileUtils2
import unnamed.StoragePaths
import java.io.File

class RingDownloadCollector(val model: ThemeShowViewModel) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val filePath = StoragePaths.saveFilePath(
                "${AppContextHolder.getApp().packageName}-${model.currentTheme.title}"
            )
            // Clearing the target first stops an older file with the same package-title name from
            // surviving the transfer.
            FileUtils2.deleteRecursive(filePath)
            if (FileTransferUtil.transferFile(
                    StoragePaths.getExternalDirFilePath(model.currentTheme.id),
                    filePath,
                    ""
                )
            ) {
                model.setThemeType(filePath)
                model.setRingLiveData.postValue(true)
            } else {
                model.setRingLiveData.postValue(false)
            }
        } else {
            model.setRingLiveData.postValue(false)
        }
    }

}
