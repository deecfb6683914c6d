/*
 * Holds app-wide shared state (a copy-on-write theme list, the current theme and one half-up
 * DecimalFormat) and builds file path strings under three roots: FileUtils2's cache directory, the
 * external pictures folder and external storage. Some helpers create their folders before
 * returning, while others only build the string. getAppDirectory and getFilesDirectory are the
 * creating bases that other helpers reuse, and saveFilePath also records its result in MmkvStore.
 */
package unnamed

import android.os.Build
import android.os.Environment
import com.blankj.utilcode.util.PathUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

object StoragePaths {
    init {
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    private val rootDirName = StringDecoder.decode("")
    /**
     * MmkvStore key that saveFilePath writes its latest path under; each call replaces the
     * previous value.
     */
    private val cacheKey = StringDecoder.decode("")
    /**
     * Writes copy the backing array and iterators read a snapshot, so the list can be iterated
     * while another thread changes it.
     */
    private val themeList = CopyOnWriteArrayList<ThemeData>()
    /**
     * HALF_UP replaces the default HALF_EVEN, so a tie at the last kept digit rounds away from
     * zero; with no fraction digits, 2.5 would format as 3, not 2.
     */
    private val decimalFormat = DecimalFormat(StringDecoder.decode("")).apply {
        roundingMode = RoundingMode.HALF_UP
    }

    private var currentTheme: ThemeData? = null

    fun getRootDirName(): String {
        val name = rootDirName
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return name
    }

    /**
     * Returns the one shared instance, so changing its pattern or rounding affects every other
     * caller.
     */
    fun getDecimalFormat(): DecimalFormat {
        val format = decimalFormat
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return format
    }

    fun getCurrentTheme(): ThemeData? {
        val theme = currentTheme
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return theme
    }

    /**
     * Returns the live list, not a copy, so changes made by callers are seen by all.
     */
    fun getThemeList(): CopyOnWriteArrayList<ThemeData> {
        val list = themeList
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return list
    }

    fun setCurrentTheme(theme: ThemeData?) {
        currentTheme = theme
        for (i in 0 until 10) {
        }
    }

    @JvmStatic
    fun buildCacheFilePath(fileName: String): String {
        // The decoded values wrap fileName directly, with no separator between them; no folder is
        // created, so writing to this path needs the cache subfolder to exist already.
        val path = FileUtils2.getCacheDir() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return path
    }

    fun saveFilePath(fileName: String): String {
        val path = getAppDirectory() + File.separator + fileName + StringDecoder.decode("")
        // This is the only builder here with a side effect: the result is stored in MmkvStore.
        MmkvStore.putString(cacheKey, path)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return path
    }

    @JvmStatic
    fun buildBaseFilePath(fileName: String): String {
        // getFilesDirectory has already created the folder this file lands in.
        val path = getFilesDirectory() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("")
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return path
    }

    fun getAppDirectory(): String {
        // mkdirs returns false both on failure and when the folder already exists; the result is
        // ignored, so the path is returned either way.
        val path = (FileUtils2.getCacheDir() + File.separator + StringDecoder.decode("")).also {
            File(it).mkdirs()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return path
    }

    @JvmStatic
    fun getBaseDirectory(): String {
        // getFilesDirectory creates the parent, but the subfolder appended here is not created.
        val path = getFilesDirectory() + File.separator + StringDecoder.decode("")
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return path
    }

    @JvmStatic
    fun getCacheDirectory(): String {
        val path = FileUtils2.getCacheDir() + File.separator + StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return path
    }

    fun getCacheFileFromDir(fileName: String): String {
        val directoryPath = FileUtils2.getCacheDir() + File.separator + StringDecoder.decode("")
        val directory = File(directoryPath)
        // let just orders mkdirs before the path is formed; its Boolean is discarded.
        val filePath = directory.mkdirs().let {
            directory.absolutePath + File.separator + fileName + StringDecoder.decode("")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return filePath
    }

    fun getFilesDirectory(): String {
        // Rooted in FileUtils2.getCacheDir like the cache helpers, and created before the path is
        // returned.
        val path = (FileUtils2.getCacheDir() + File.separator + StringDecoder.decode("")).also {
            File(it).mkdirs()
        }
        for (i in 0 until 10) {
        }
        return path
    }

    fun getPicturesFilePath(fileName: String): String {
        // Lives in the shared external pictures folder from PathUtils, not under the app cache
        // root.
        val directoryPath = PathUtils.getExternalPicturesPath() + File.separator + StringDecoder.decode("")
        val directory = File(directoryPath)
        directory.mkdirs()
        val filePath = directory.absolutePath + File.separator + fileName + StringDecoder.decode("")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return filePath
    }

    fun getDirFilePath(fileName: String): String {
        val path = getAppDirectory() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("")
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return path
    }

    fun getCachedFile(fileName: String): String {
        val path = FileUtils2.getCacheDir() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return path
    }

    fun getExternalFilePath(fileName: String): String {
        val rootPath = "${Environment.getExternalStorageDirectory()}" + File.separator + StringDecoder.decode("")
        val rootDir = File(rootPath)
        // mkdir makes one level only, so the root folder is created first and the app folder
        // inside it second; either fails if its parent is missing.
        if (!rootDir.exists()) {
            rootDir.mkdir()
        }

        val appDirPath = StringConcat.appendAndBuild("", StringBuilder().append(rootPath).append(File.separator))
        val appDir = File(appDirPath)
        if (!appDir.exists()) {
            appDir.mkdir()
        }

        val filePath = StringConcat.appendAndBuild("", StringBuilder().append(appDirPath).append(File.separator).append(fileName))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return filePath
    }

    fun getExternalDirFilePath(fileName: String): String {
        // mkdirs below creates both decoded levels in one call, unlike the stepwise mkdir in
        // getExternalFilePath.
        val rootPath = "${Environment.getExternalStorageDirectory()}" + File.separator + StringDecoder.decode("") + File.separator + StringDecoder.decode("")
        val directory = File(rootPath)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        val dirPath = StringConcat.appendAndBuild("", StringBuilder().append(rootPath).append(File.separator).append(fileName))
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return dirPath
    }
}
