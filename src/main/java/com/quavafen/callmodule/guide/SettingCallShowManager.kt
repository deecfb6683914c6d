/*
 * Holds process-wide state for applying a chosen theme to the call screen: the current theme, a
 * ringtone flag and a setting-active flag. startSettingCallShow reports analytics, picks a
 * permission helper by device brand and, once permission is granted, calls downloadVideo.
 * downloadVideo downloads the theme video on an IO coroutine and hands each file to
 * applyVideoRingtone through DownVideoCollector. applyVideoRingtone rebuilds the ringtone files,
 * sets a video ringtone where supported, stores the theme as current and reports the outcome
 * through the callback. setCurrentTheme2 must run first; otherwise these calls report false or
 * throw.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callshow.common.util.FileTransferUtil
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.SensorsEventReporter
import unnamed.FileUtils2
import unnamed.MmkvStore
import unnamed.PlayerManager
import unnamed.StoragePaths

object SettingCallShowManager {

    private var currentTheme:ThemeData ? = null

    @JvmStatic
    fun getCurrentTheme(): ThemeData {
        // Throws when no theme has been set, so callers that may run before setCurrentTheme2
        // should check hasCurrentTheme.
        return currentTheme?: throw UninitializedPropertyAccessException(
            "lateinit property " + StringDecoder.decode("") + " has not been initialized"
        )
    }

    @JvmStatic
    fun hasCurrentTheme(): Boolean = currentTheme != null

    @JvmStatic
    fun setCurrentTheme2(it: ThemeData) {
        this.currentTheme = it
    }

    @JvmStatic
    fun setRingtoneEnabled(enabled:Boolean) {
        this.ringtoneEnabled = enabled
    }

    /**
     * Starts true and is cleared once a system video ringtone is set. Clearing it stops the
     * unsupported-device path from storing the ringtone path and title.
     */
    private var ringtoneEnabled = true

    @JvmStatic
    fun isRingtoneEnabled():Boolean = this.ringtoneEnabled

    /**
     * Set to true just before the system video ringtone call; nothing in this object resets it.
     */
    private var settingActive = false
    @JvmStatic
    fun setSettingActive(active:Boolean) {
        this.settingActive = active
    }
    @JvmStatic
    fun isSettingActive():Boolean = this.settingActive

    private val repository = CallShowRepository()

    @JvmStatic
    fun getRepository(): CallShowRepository {
        return repository
    }

    @JvmStatic
    fun saveCurrentTheme() {
        // Every stored theme flagged as current is removed before this one is put, so this path
        // leaves a single current theme.
        ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true).build().remove()
        getCurrentTheme().isCurrentTheme = true
        getCurrentTheme().isTheme = true
        getCurrentTheme().isVideoDownloadSuccess = true
        // Evaluated before the put, against the entries already stored.
        getCurrentTheme().isCurrentWechatTheme = isCurrentWechatTheme()
        ThemeDao.put(getCurrentTheme())
    }

    @JvmStatic
    fun isCurrentWechatTheme(): Boolean {
        // True when any stored theme is flagged as the current wechat theme and its videoUrl
        // matches the current theme's, ignoring case.
        return ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentWechatTheme, true).and()
            .equal(ThemeData_.videoUrl,getCurrentTheme().videoUrl,QueryBuilder.StringOrder.CASE_INSENSITIVE).build().count() > 0
    }

    @JvmStatic
    fun startSettingCallShow(activity: FragmentActivity, function: (Boolean) -> Unit) {
        // With no theme, the callback gets false right after the report and no permission check is
        // made.
        if (currentTheme == null){
            // 上报事件
            SensorsEventReporter.reportThemeEventAll(
                StringDecoder.decode(""),
                "",
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            function.invoke(false)
            return
        }

        // 上报事件
        SensorsEventReporter.reportThemeEventAll(
            StringDecoder.decode(""),
            getCurrentTheme().title,
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )

        // Honor devices, matched on Build.BRAND ignoring case, use the Huawei helper. Anything
        // that is not Huawei, Honor or Xiaomi falls to OVPermissionImpl.
        val settingPermission: ISettingPermission = when {
            RomUtils.isHuawei() -> HuaweiPermissionImpl(StringDecoder.decode(""))
            "HONOR".equals(Build.BRAND, ignoreCase = true) -> HuaweiPermissionImpl(StringDecoder.decode(""))
            RomUtils.isXiaomi() -> XiaomiPermissionImpl(StringDecoder.decode(""))
            else -> OVPermissionImpl(StringDecoder.decode(""))
        }

        // 上报事件
        SensorsEventReporter.reportTouTiaoSdkNewUserPrivilegeShow(StringDecoder.decode(""))

        // A denial ends with false; a grant continues to the download.
        settingPermission.checkAndRequestPermission(activity) { granted ->
            if (granted) {
                downloadVideo(activity, function)
            } else {
                function.invoke(false)
            }
        }
    }


    @JvmStatic
    fun downloadVideo(activity: FragmentActivity,function: (Boolean) -> Unit): Job {
        // Runs on Dispatchers.IO, so applyVideoRingtone and the callback run off the main thread.
        // The job is cancelled with the activity's lifecycle.
        return activity.lifecycleScope.launch(Dispatchers.IO) {
                if (currentTheme == null) {
                    function.invoke(false)
                    return@launch
                }
                // For a non-video theme the coroutine ends without ever invoking the callback.
                if (getCurrentTheme().isVideo()){
                    val repository = getRepository()
                    val themeDataViewItem = getCurrentTheme()
                    val videoUrl = themeDataViewItem.videoUrl
                    val targetDirectory = StoragePaths.getExternalDirFilePath(themeDataViewItem.id)

                    // Every emitted value, null included, reaches applyVideoRingtone, so the
                    // callback fires once per emission.
                    repository.downThemeVideo(videoUrl, targetDirectory)
                        .collect(DownVideoCollector(activity, function))
                }
            }
    }

    @JvmStatic
    @WorkerThread
    fun applyVideoRingtone(activity: FragmentActivity, file: File?, function: (Boolean) -> Unit) {
        // A null file ends with false before any files are touched.
        if (file == null) {
            function.invoke(false)
            return
        }
        val ringPath = StoragePaths.getExternalFilePath(getCurrentTheme().title)
        val baseDirectory = StoragePaths.getBaseDirectory()
        //删除
        FileUtils2.deleteRecursive(ringPath)
        FileUtils2.deleteRecursive(baseDirectory)
        val filePath = file.absolutePath
        val originPath = ringPath
        val transformPath = baseDirectory

        val result = FileTransferUtil.transferFile(filePath, originPath, transformPath)
        //中间文件 重命名
        val transformFile = File(transformPath)
        // If nothing exists at the base directory path after the transfer, the first file under
        // the files directory whose absolute path contains that path is renamed to it.
        if (!transformFile.exists()) {
            val fileList = File(StoragePaths.getFilesDirectory())

            val files = fileList.listFiles()
            if (null != files && 0 != files.size) { // 有文件

                for (file in fileList.listFiles()!!) {

                    if (file.absolutePath.contains(transformPath)) {
                        file.renameTo(transformFile)
                        break
                    }
                }
            }
        }

        // The rename step runs before the result is checked, so it happens even when the transfer
        // failed.
        if (!result) {
            function.invoke(false)
            return
        }

        // On supported devices the theme is saved inside the callback whether or not setting
        // succeeded. Success also clears the ringtone flag.
        if (VideoRingtoneHelper.isSupported(activity)) {
            NewUserSettingActivity.setRingtoneCheckPending(true)
            PlayerManager.getInstance().getProvider()?.setEnabled(false)
            setSettingActive(true)

            VideoRingtoneHelper.setVideoRingtone(activity, file.absolutePath) { success ->
                if (success) {
                    setRingtoneEnabled(false)

                }
                saveCurrentTheme()
                function.invoke(success)
            }
        } else {
            // On unsupported devices the theme is always saved and the callback gets true. The
            // ringtone path and title are stored only while the ringtone flag is still set.
            if (isRingtoneEnabled()) {
                getCurrentTheme().ringtone = ringPath
                MmkvStore.putString(StringDecoder.decode(""), getCurrentTheme().title)
            }
            saveCurrentTheme()
            function.invoke(true)
        }
    }
}
