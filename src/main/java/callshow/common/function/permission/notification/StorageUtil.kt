/*
 * Returns the root from Environment.getExternalStorageDirectory on each call, with no permission
 * check.
 */
package callshow.common.function.permission.notification

import android.os.Environment
import java.io.File

/**
 * 外部存储根目录(有存储权限时放在这里的配置文件优先于内置的)
 */
object StorageUtil {

    @JvmStatic
    fun getStorageDir(): File = Environment.getExternalStorageDirectory()
}
