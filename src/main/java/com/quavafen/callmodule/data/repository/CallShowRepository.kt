/*
 * Downloads theme files as single-value flows, and reads or removes the current theme through
 * ThemeDao. Each download stores its collecting Job in the shared companion field, so cancelling
 * getDownRun() stops the copy. A file only replaces its target once it is complete.
 */
package com.quavafen.callmodule.data.repository

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * 来电秀的下载与设置数据: 主题视频/图片下载到指定路径, 成功时发出该文件, 失败时发出 null;
 * 正在进行的下载可由 getDownRun() 取消
 */
class CallShowRepository {

    companion object {
        /**
         * Volatile because the Job is stored on the collecting thread and may be read from another
         * thread.
         */
        @Volatile
        private var downRun: Job? = null

        @JvmStatic
        fun getDownRun(): Job? = downRun
    }

    fun downThemeVideo(url: String?, path: String): Flow<File?> = download(url, path)

    fun downThemeImage(url: String?, path: String): Flow<File?> = download(url, path)

    /** 当前设置为来电秀的主题 */
    fun getSettingThemeData(): ThemeData? = ThemeDao.getCurrentSettingTheme()

    /** 删除已设置的主题记录 */
    fun removeSettingThemeData(theme: ThemeData) {
        ThemeDao.remove(theme)
    }

    private fun download(url: String?, path: String): Flow<File?> = flow {
        downRun = currentCoroutineContext()[Job]
        // A null or empty url emits null without making a request.
        emit(if (url.isNullOrEmpty()) null else fetch(url, File(path)))
    }

    /** 先写到临时文件, 读完整后再改名盖过目标文件(同一路径可能放着上一个主题的文件) */
    private suspend fun fetch(url: String, target: File): File? {
        val temp = File(target.path + ".tmp")
        var connection: HttpURLConnection? = null
        try {
            target.parentFile?.mkdirs()
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            // Any status outside 200 to 299 returns null and leaves the old target untouched.
            if (connection.responseCode !in 200..299) return null
            connection.inputStream.use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (true) {
                        // Checked once per buffer. Cancellation throws CancellationException,
                        // which the IOException catch does not swallow, while finally still cleans
                        // up.
                        currentCoroutineContext().ensureActive()
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                    }
                }
            }
            // Deleting first lets the rename succeed where File.renameTo may refuse to replace an
            // existing file.
            target.delete()
            return if (temp.renameTo(target)) target else null
        } catch (e: IOException) {
            return null
        } finally {
            connection?.disconnect()
            // Removes partial data after a failure or cancellation.
            temp.delete()
        }
    }
}
