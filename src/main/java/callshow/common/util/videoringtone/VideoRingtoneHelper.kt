/*
 * Checks and sets video ringtones. isSupported depends on the API level and the ROM, and
 * hasPermission on the write-settings grant. setVideoRingtone registers a file in MediaStore, then
 * points the default ringtone at the new row.
 */
package callshow.common.util.videoringtone

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RomUtils
import java.io.File

/**
 * 系统视频铃声: 支持的机型(华为, Android 10 起)可把视频直接设为来电铃声, 不必靠悬浮窗来电秀
 */
object VideoRingtoneHelper {

    /**
     * Requires API 29 or later and a matching ROM, as reported by RomUtils.
     */
    @JvmStatic
    fun isSupported(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && RomUtils.isHuawei()

    /** 改系统铃声需要修改系统设置的权限 */
    @JvmStatic
    fun hasPermission(context: Context): Boolean = Settings.System.canWrite(context)

    /** 来电状态权限是否已给 */
    @JvmStatic
    fun isCallPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

    /** 当前默认来电铃声是否是一段视频 */
    @JvmStatic
    fun isVideoRingtoneSet(context: Context): Boolean {
        val uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE) ?: return false
        return try {
            // Looks at the MIME type of the default ringtone. No default ringtone, an unknown type
            // or a resolver exception all give false.
            context.contentResolver.getType(uri)?.startsWith("video/") == true
        } catch (e: Exception) {
            false
        }
    }

    /** 把视频文件登记进媒体库并设为默认来电铃声, 结果交给 callback */
    @JvmStatic
    fun setVideoRingtone(context: Context, path: String, callback: (Boolean) -> Unit) {
        // Runs synchronously and calls callback exactly once on the caller's thread. It passes
        // false for a missing file, a missing write-settings grant, a null insert or any
        // exception.
        val success = try {
            val file = File(path)
            if (!file.exists() || !hasPermission(context)) {
                false
            } else {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true)
                // The row is flagged IS_RINGTONE and typed video/mp4, which is the prefix
                // isVideoRingtoneSet looks for.
                val uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                if (uri == null) {
                    false
                } else {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
                    true
                }
            }
        } catch (e: Exception) {
            false
        }
        callback(success)
    }
}
