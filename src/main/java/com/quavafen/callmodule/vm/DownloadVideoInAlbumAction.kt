/*
 * Downloads the view model's current theme video to a file and feeds the download flow to an
 * AlbumVideoCollector bound to the activity. With no current theme, it posts false to
 * downloadLiveData and shows a toast instead. Themes that are not videos are skipped without any
 * signal.
 */
package com.quavafen.callmodule.vm

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import unnamed.StoragePaths

/**
 * 下载到相册
 */
internal suspend fun downloadVideoInAlbumAction(model: ThemeShowViewModel, activity: FragmentActivity) {
    val theme = model.currentTheme
    // Posting false lets observers of downloadLiveData leave a waiting state even though no
    // download started.
    if (theme == null) {
        model.downloadLiveData.postValue(false)
        ToastUtils.showShort(StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return
    } else {
        if (theme.isVideo()) {
            model.getRepository().downThemeVideo(
                theme.videoUrl,
                if (model.getContacts().isEmpty()) {
                    StoragePaths.getExternalDirFilePath(theme.id)
                } else {
                    StoragePaths.getCachedFile(theme.id)
                }
            ).collect(AlbumVideoCollector(model, activity))
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
    }
    if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch")
    }
}
