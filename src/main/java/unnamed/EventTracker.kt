package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.RequestParams
import com.obraren.tool.utils.MmkvStore
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.RandomAccessFile
import org.json.JSONObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob

/**
 * 各处共用的小工具: dp 换算、按名字取 MMKV 存储、悬浮窗类型与导航栏高度、协程作用域、接口请求的拼装
 */
object EventTracker {

    private fun density(context: Context?): Float =
        (context?.resources ?: Resources.getSystem()).displayMetrics.density

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(null, dp)

    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int = (dp * density(context) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(null, dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int = dp2px(context, dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(null, dp)

    /** 按名字取一份 MMKV 存储 */
    @JvmStatic
    fun getStore(name: String): MMKV = MMKV.mmkvWithID(name)

    @JvmStatic
    fun getStorage(name: String): MMKV = getStore(name)

    @JvmStatic
    fun getMmkv(name: String): MMKV = getStore(name)

    @JvmStatic
    fun getWriter(name: String): MMKV = getStore(name)

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getOverlayWindowType(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE

    @JvmStatic
    fun createScope(): CoroutineScope = MainScope()

    @JvmStatic
    fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /** 毫秒换成秒 */
    @JvmStatic
    fun toSeconds(millis: Long): Long = millis / 1000

    /** Fragment 所在的页面; 已脱离页面时为 null */
    @JvmStatic
    fun fragmentActivityOf(fragment: Fragment): FragmentActivity? = fragment.activity

    /** 把请求数据对象转成参数表 */
    @JvmStatic
    fun toParams(data: Any): Map<String, Any?> = JSON.parseObject(JSON.toJSONString(data))

    /** 以 body 方式请求 url, 带上 params 中的各参数 */
    @JvmStatic
    fun createRequest(url: String, params: Map<String, Any?>): ApiPostRequest {
        val request = RequestParams.createBody(url) as ApiPostRequest
        for ((key, value) in params) {
            request.withParam(key, value)
        }
        return request
    }

    /** 某个场景的功能开关 (设置页保存在 key_module_switch_ 加场景名下); 没有保存时为关 */
    @JvmStatic
    fun isSwitchOpen(key: String): Boolean = MmkvStore.getBooleanOrDefault("key_module_switch_$key", false)

    /** 读取安装包签名块里写入的渠道信息 (walle 格式的 JSON); 没有时为 null */
    @JvmStatic
    fun readChannelMap(apk: File): MutableMap<String, String>? = try {
        RandomAccessFile(apk, "r").use { readChannelBlock(it) }
    } catch (e: Exception) {
        null
    }

    private fun readChannelBlock(file: RandomAccessFile): MutableMap<String, String>? {
        val length = file.length()
        var eocd = -1L
        var pos = length - 22
        while (pos >= 0 && pos >= length - 22 - 0xFFFF) {
            file.seek(pos)
            if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                eocd = pos
                break
            }
            pos--
        }
        if (eocd < 0) return null
        file.seek(eocd + 16)
        val centralDir = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
        if (centralDir < 32) return null
        file.seek(centralDir - 24)
        val blockSize = java.lang.Long.reverseBytes(file.readLong())
        val magic = ByteArray(16)
        file.readFully(magic)
        if (String(magic, Charsets.US_ASCII) != "APK Sig Block 42") return null
        var entry = centralDir - blockSize
        while (entry < centralDir - 24) {
            file.seek(entry)
            val entryLength = java.lang.Long.reverseBytes(file.readLong())
            if (Integer.reverseBytes(file.readInt()) == 0x71777777) {
                val value = ByteArray((entryLength - 4).toInt())
                file.readFully(value)
                val json = JSONObject(String(value, Charsets.UTF_8))
                val map = HashMap<String, String>()
                for (key in json.keys()) map[key] = json.getString(key)
                return map
            }
            entry += 8 + entryLength
        }
        return null
    }
}
