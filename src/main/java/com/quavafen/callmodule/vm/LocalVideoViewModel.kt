/*
 * Applies a local video as an incoming-call theme, either to a list of contacts or as the current
 * theme. Both operations do their file work and ObjectBox updates on the IO dispatcher inside
 * viewModelScope. Each copies the source video, deletes old target paths, transfers the file to a
 * theme path and a video path, and if the video path is still missing, renames a matching file
 * from the files directory onto it. Outcomes reach the UI as true or false posted to one of two
 * lazily created LiveData objects, read through the two getters.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.FileTransferUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.bucket.AppContextHolder
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.FileUtils2
import unnamed.MmkvStore
import unnamed.StoragePaths

/**
 * The setter methods launch their work and return at once, so callers learn the outcome only from
 * the posted values.
 */
class LocalVideoViewModel : ViewModel() {

    /**
     * Receives the result of setLocalContactTheme: false when the transfer fails or the contact
     * list is empty, true after every contact record is written; nothing is posted for a theme
     * that is not a video.
     */
    private val setThemeContactLiveData: MutableLiveData<Boolean> by lazy {
        return@lazy MutableLiveData<Boolean>().also {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
    /**
     * Receives the result of setLocalCurrentTheme: false only when the transfer fails, true after
     * the current-theme record is stored.
     */
    private val setThemeCurrentContactLiveData: MutableLiveData<Boolean> by lazy {
        return@lazy MutableLiveData<Boolean>().also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    /**
     * The lazy delegate makes this return the same instance on every call; the coroutines use
     * postValue because setValue must run on the main thread.
     */
    fun getThemeContactLiveData(): MutableLiveData<Boolean> {
        val liveData = setThemeContactLiveData

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return liveData
    }

    fun getThemeCurrentContactLiveData(): MutableLiveData<Boolean> {
        val liveData = setThemeCurrentContactLiveData

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return liveData
    }

    fun setCurrentRingtone(ringtone: String?) {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun setLocalContactTheme(data: ThemeData, contactInfos: List<ContactInfo>, ring: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // 设置来电秀视频
            if (data.isVideo()) {
                // 复制video
                val videoPath =
                    StoragePaths.getFilesDirectory() + java.io.File.separator + StringDecoder.decode("") + data.id + StringDecoder.decode("")
                for (i in 0 until 10) {

                }

                // Makes a separate copy of the source under a name built from the theme id; the
                // transfer below does not use this copy.
                com.blankj.utilcode.util.FileUtils.copy(data.path, videoPath)
                val themePath =
                    StoragePaths.getDirFilePath(AppContextHolder.getApplication().packageName + "-" + data.title)
                val videoFilePath = StoragePaths.buildBaseFilePath(data.id)
                // Old theme and video files are deleted before the transfer, so the existence
                // check that follows reflects only this transfer.
                unnamed.FileUtils2.deleteRecursive(themePath)
                unnamed.FileUtils2.deleteRecursive(videoFilePath)
                // Only this flag decides the posted result; the rename fallback below does not
                // change it.
                var success = FileTransferUtil.transferFile(data.path, themePath, videoFilePath)
                val dstVideo = java.io.File(videoFilePath)
                // If the video is not at the exact target path, the first entry in the files
                // directory whose absolute path contains videoFilePath is renamed onto it, and the
                // search stops there.
                if (!dstVideo.exists()) {
                    val files = java.io.File(StoragePaths.getFilesDirectory()).listFiles()
                    for (file in files) {
                        val fileName = file.absolutePath
                        if (fileName.contains(videoFilePath)) {
                            file.renameTo(dstVideo)
                            break
                        }
                    }
                }

                if (!success) {
                    getThemeContactLiveData().postValue(false)
                } else if (contactInfos.isNotEmpty()) {
                    for (it in contactInfos) {
                        // Each contact gets its own clone with entityId 0, so ObjectBox stores it
                        // as a new entity instead of overwriting the source theme.
                        val contactTheme = data.clone().apply {
                            entityId = 0
                            phoneNumber = it.phoneNum
                            isVideoDownloadSuccess = true
                        }
                        // The transferred theme file is set as the contact's system ringtone; a
                        // failed call only shows a long toast, and the record still stores
                        // themePath as its ringtone.
                        if (ring) {
                            val application = AppContextHolder.getApplication()
                                ?: throw UninitializedPropertyAccessException(StringDecoder.decode(""))
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                            SystemUtil.setContactRingtone(application, themePath, it.contactId).also {
                                if (!it) {
                                    ToastUtils.showLong(StringDecoder.decode(""))
                                }
                            }
                            contactTheme.ringtone = themePath
                        }
                        val themeDataBox = ThemeDao.getThemeDataBox()
                        // Any stored theme with the same phone number, compared
                        // case-insensitively, is removed before the put, so each number keeps one
                        // record; two contacts sharing a number end with only the later clone.
                        themeDataBox.query()
                            .equal(ThemeData_.phoneNumber, contactTheme.phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .build().remove()
                        contactTheme.isTheme = true
                        ThemeDao.put(contactTheme)
                    }
                    // Posted once after the whole loop, not per contact.
                    getThemeContactLiveData().postValue(true)
                } else {
                    getThemeContactLiveData().postValue(false)
                }
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * Follows the same file flow as setLocalContactTheme, but the source is first copied to an
     * external path named after the title, and the transfer target is the base directory rather
     * than a per-id file.
     */
    fun setLocalCurrentTheme(data: ThemeData, ring: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // 设置来电秀视频
            if (data.isVideo()) {
                val videoPath = data.path
                val themePath = StoragePaths.getExternalDirFilePath(data.title)

                FileUtils.copy(videoPath, themePath)
                val themeFile =
                    StoragePaths.saveFilePath(AppContextHolder.getApplication().packageName + "-" + data.title)
                val videoFilePath = StoragePaths.getBaseDirectory()
                unnamed.FileUtils2.deleteRecursive(themeFile)
                unnamed.FileUtils2.deleteRecursive(videoFilePath)
                val success = FileTransferUtil.transferFile(data.path, themeFile, videoFilePath)
                val dstVideo = java.io.File(videoFilePath)
                if (!dstVideo.exists()) {
                    val files = java.io.File(StoragePaths.getFilesDirectory()).listFiles()
                    for (it in files) {
                        val fileName = it.absolutePath
                        if (fileName.contains(videoFilePath)) {
                            it.renameTo(dstVideo)
                            break
                        }
                    }
                }

                if (!success) {
                    getThemeCurrentContactLiveData().postValue(false)
                } else {
                    // With ring set, the transferred file path becomes the theme's ringtone and
                    // the theme title is written to the MMKV store.
                    if (ring) {
                        data.ringtone = themeFile
                        setCurrentRingtone(themeFile)
                        unnamed.MmkvStore.putString(StringDecoder.decode(""), data.title)
                    } else {
                        setCurrentRingtone(null)
                    }
                    val themeDataBox = ThemeDao.getThemeDataBox()
                    // Deletes every record flagged as current, then stores data with its flags
                    // set, leaving this theme as the one current record.
                    themeDataBox.query().equal(ThemeData_.isCurrentTheme, true).build().remove()
                    data.isCurrentTheme = true
                    data.isTheme = true
                    data.isVideoDownloadSuccess = true
                    ThemeDao.put(data)

                    getThemeCurrentContactLiveData().postValue(true)
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
}
