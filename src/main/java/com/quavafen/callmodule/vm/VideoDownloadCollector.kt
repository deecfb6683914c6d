/*
 * Finishes a video theme download. It transfers the file to a path named by title and makes sure a
 * secondary copy exists, then applies the video either as the system video ringtone or as saved
 * theme data. With no contacts, the source is the external id path and the secondary target is the
 * base directory; with contacts, these are the cached file and an id-based path.
 */
package com.quavafen.callmodule.vm

import android.content.Context
import callshow.common.util.FileTransferUtil
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.SystemUtil
import com.obraren.tool.bucket.AppContextHolder
import com.quavafen.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.flow.FlowCollector
import unnamed.FileUtils2
import unnamed.MmkvStore
import unnamed.StoragePaths
import java.io.File

class VideoDownloadCollector(val model: ThemeShowViewModel, val context: Context) :
    FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val path = StoragePaths.getExternalFilePath(model.currentTheme.title)
            // tempPath uses the same contact check as the transfer source below, so the two must
            // change together.
            val tempPath = if (model.getContacts().isEmpty()) {
                StoragePaths.getBaseDirectory()
            } else {
                StoragePaths.buildBaseFilePath(model.currentTheme.id)
            }
            // Both targets are cleared first so that leftovers from an earlier theme cannot pass
            // for the new copy.
            FileUtils2.deleteRecursive(path)
            FileUtils2.deleteRecursive(tempPath)
            val success = FileTransferUtil.transferFile(
                if (model.getContacts().isEmpty())
                    StoragePaths.getExternalDirFilePath(model.currentTheme.id)
                else
                    StoragePaths.getCachedFile(model.currentTheme.id),
                path,
                tempPath
            )
            val temp = File(tempPath)
            // If nothing exists at tempPath after the transfer, the first file in the files
            // directory whose absolute path contains tempPath is renamed to it.
            if (!temp.exists()) {
                val dir = File(StoragePaths.getFilesDirectory())
                val files = dir.listFiles()
                if (files != null && files.isNotEmpty()) {
                    for (file in dir.listFiles()!!) {
                        if (file.absolutePath.contains(tempPath)) {
                            file.renameTo(temp)
                            break
                        }
                    }
                }
            }
            if (!success) {
                model.setThemeLiveData.postValue(false)
            } else {
                // With video ringtone permission, the result is posted from the callback, so
                // setThemeLiveData may change after emit returns.
                if (VideoRingtoneHelper.hasPermission(context)) {
                    model.setSettingTheme(true)
                    VideoRingtoneHelper.setVideoRingtone(
                        context,
                        value.absolutePath
                    ) {
                        LogUtils.i(StringDecoder.decode("") + it)
                        if (it) {
                            // Success turns auto-refresh off, and the theme is saved whether or
                            // not the ringtone was set.
                            model.setAutoRefresh(false)
                        }
                        model.saveCurrentTheme()
                        model.setThemeLiveData.postValue(it)
                    }
                } else {
                    if (model.getContacts().isNotEmpty()) {
                        model.getContacts().forEach {
                            val tempThemeBean = model.currentTheme.clone()
                            // The clone's entity id is reset so that it does not reuse the current
                            // theme's record; in ObjectBox, an id of 0 marks a new object.
                            tempThemeBean.entityId=0L
                            tempThemeBean.phoneNumber = it.phoneNum
                            tempThemeBean.isVideoDownloadSuccess = true
                            // Only with auto-refresh on is each contact's ringtone set to the
                            // path; if that fails, a toast is shown but the record still stores
                            // the path.
                            if (model.isAutoRefresh()) {
                                val setContactRingtone = SystemUtil.setContactRingtone(
                                    AppContextHolder.getApp(),
                                    path, it.contactId
                                )
                                if (!setContactRingtone) {
                                    ToastUtils.showLong(StringDecoder.decode(""))
                                }
                                tempThemeBean.ringtone = path
                            }
                            ThemeDao.getThemeDataBox().query()
                                .equal(
                                    ThemeData_.phoneNumber,
                                    tempThemeBean.phoneNumber,
                                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                                ).build().remove()
                            tempThemeBean.isTheme = true
                            ThemeDao.put(tempThemeBean)
                        }
                    } else {
                        if (model.isAutoRefresh()) {
                            model.currentTheme.ringtone = path
                            MmkvStore.putString(StringDecoder.decode(""), model.currentTheme.title)
                        }
                        model.saveCurrentTheme()
                    }
                    // In this branch, true is posted even when a contact ringtone call failed.
                    model.setThemeLiveData.postValue(true)
                }
            }
        } else {
            model.setThemeLiveData.postValue(false)
        }
    }
}
