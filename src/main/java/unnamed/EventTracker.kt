/*
 * Static helpers shared across the app: unit conversion, MMKV stores, window and coroutine setup,
 * request building, APK channel reading, wallpaper setting and event tracking. Every tracking
 * overload ends in send or directly in SensorsDataInitializer.trackEvent, and send packs its
 * key-value pairs into a JSONObject. Many boolean flags simply return AdSwitch.isEnabled, and the
 * rest return fixed constants. init(Context) has to run before getStore or its aliases, because
 * MMKV will not open a store before initialize.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.TypedValue
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.RequestParams
import com.obraren.tool.statistics.SensorsDataInitializer
import com.obraren.wallpapersdk.service.SetWallpaperListener
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callmodule.simple.permission.PermissionRequester
import com.test.rommatch.R
import com.tencent.mmkv.MMKV
import com.xm.ark.base.common.ad.SceneAdPath
import com.xm.ark.statistics.cache.repository.Stat
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID
import org.json.JSONObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob

/**
 * 各处共用的小工具: dp 换算、按名字取 MMKV 存储、悬浮窗类型与导航栏高度、协程作用域、接口请求的拼装、埋点上报
 */
object EventTracker {

    /**
     * Uses the system resources when no context is given.
     */
    private fun density(context: Context?): Float =
        (context?.resources ?: Resources.getSystem()).displayMetrics.density

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(null, dp)

    /**
     * Rounds half up for positive values. At density 2.75, 10 dp gives 10 * 2.75 + 0.5 = 28.0,
     * which is 28 px. Negative values round toward zero, because toInt truncates.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int = (dp * density(context) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(null, dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int = dp2px(context, dp)

    /**
     * Unlike the Int overloads, this always uses the system metrics and returns an unrounded
     * float.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(null, dp)

    /** 准备 MMKV 存储（按名字取存储之前调用） */
    @JvmStatic
    fun init(context: Context) {
        MMKV.initialize(context)
    }

    /** 按名字预先打开一份 MMKV 存储 */
    @JvmStatic
    fun init(name: String) {
        // Opens the store only for its side effect; the MMKV it returns is dropped.
        getStore(name)
    }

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
        // Looks up the framework dimen by name. An id of 0 means the resource does not exist, and
        // the method then returns 0.
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /**
     * API 26 and later need TYPE_APPLICATION_OVERLAY for overlay windows, and older releases use
     * TYPE_PHONE.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getOverlayWindowType(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so a failing child does not
     * cancel its siblings.
     */
    @JvmStatic
    fun createScope(): CoroutineScope = MainScope()

    /**
     * SupervisorJob keeps sibling coroutines alive when one fails. The caller must cancel the
     * scope to stop its work.
     */
    @JvmStatic
    fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /** 毫秒换成秒 */
    @JvmStatic
    fun toSeconds(millis: Long): Long = millis / 1000

    /** 权限被永久拒绝: 按拒绝处理 */
    @JvmStatic
    fun onForceDeniedHandled(listener: PermissionRequester.PermissionListener) = listener.denied()

    /** Fragment 所在的页面; 已脱离页面时为 null */
    @JvmStatic
    fun fragmentActivityOf(fragment: Fragment): FragmentActivity? = fragment.activity

    /** 把请求数据对象转成参数表 */
    @JvmStatic
    fun toParams(data: Any): Map<String, Any?> = JSON.parseObject(JSON.toJSONString(data))

    /** 以 body 方式请求 url, 带上 params 中的各参数 */
    @JvmStatic
    fun createRequest(url: String, params: Map<String, Any?>): ApiPostRequest {
        // The cast expects RequestParams.createBody to return an ApiPostRequest; any other type
        // fails with ClassCastException.
        val request = RequestParams.createBody(url) as ApiPostRequest
        for ((key, value) in params) {
            // Params are added in the map's iteration order, and null values are passed through as
            // they are.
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
        // use closes the file even when reading fails. Any exception, including malformed channel
        // JSON, becomes null.
        RandomAccessFile(apk, "r").use { readChannelBlock(it) }
    } catch (e: Exception) {
        null
    }

    /**
     * Walks the zip layout from the end. It finds the end-of-central-directory record and reads
     * the central directory offset from it. It then checks the 16-byte signing block magic just
     * before that offset, and scans the block's length-id-value pairs for id 0x71777777, whose
     * value it parses as JSON.
     */
    private fun readChannelBlock(file: RandomAccessFile): MutableMap<String, String>? {
        val length = file.length()
        var eocd = -1L
        // The end record is 22 bytes long and can be followed by a comment of up to 0xFFFF bytes,
        // so only that window is searched.
        var pos = length - 22
        while (pos >= 0 && pos >= length - 22 - 0xFFFF) {
            file.seek(pos)
            // Zip fields are little-endian while RandomAccessFile reads big-endian, hence
            // reverseBytes on every read.
            if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                eocd = pos
                break
            }
            pos--
        }
        if (eocd < 0) return null
        // Offset 16 of the end record holds the central directory's start; the mask keeps that
        // value unsigned.
        file.seek(eocd + 16)
        val centralDir = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
        // Rejects offsets below 32, leaving room for the 8-byte size and 16-byte magic read just
        // before the central directory.
        if (centralDir < 32) return null
        file.seek(centralDir - 24)
        // This size counts everything after the block's leading size field, so centralDir -
        // blockSize lands on the first pair, just past that leading field.
        val blockSize = java.lang.Long.reverseBytes(file.readLong())
        val magic = ByteArray(16)
        file.readFully(magic)
        // Without this magic there is no signing block before the central directory, so no channel
        // is read.
        if (String(magic, Charsets.US_ASCII) != "APK Sig Block 42") return null
        var entry = centralDir - blockSize
        // Stops before the trailing 24 bytes of size and magic. Each pair is an 8-byte length
        // followed by that many bytes of 4-byte id and value.
        while (entry < centralDir - 24) {
            file.seek(entry)
            val entryLength = java.lang.Long.reverseBytes(file.readLong())
            if (Integer.reverseBytes(file.readInt()) == 0x71777777) {
                // entryLength includes the 4-byte id, so the value is entryLength - 4 bytes long.
                val value = ByteArray((entryLength - 4).toInt())
                file.readFully(value)
                // Bytes are read as UTF-8. Invalid JSON throws, and readChannelMap then returns
                // null.
                val json = JSONObject(String(value, Charsets.UTF_8))
                val map = HashMap<String, String>()
                // getString turns numbers and booleans in the JSON into their text.
                for (key in json.keys()) map[key] = json.getString(key)
                return map
            }
            // Skips the 8-byte length field plus the pair's body.
            entry += 8 + entryLength
        }
        return null
    }

    /** 上报一个埋点事件, 属性依次为 key, value */
    private fun send(eventName: String, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        // A later duplicate key overwrites an earlier one. put with a null value removes the key,
        // so null properties are absent from the event.
        for ((key, value) in properties) json.put(key, value)
        SensorsDataInitializer.trackEvent(eventName, json)
    }

    @JvmStatic
    fun trackEvent(eventName: String, properties: JSONObject) {
        SensorsDataInitializer.trackEvent(eventName, properties)
    }

    @JvmStatic
    fun trackJsonEvent(eventName: String, properties: JSONObject) = trackEvent(eventName, properties)

    @JvmStatic
    fun trackEvent(eventName: String, vararg properties: Pair<String, Any?>) = send(eventName, *properties)

    @JvmStatic
    fun trackEvent(eventName: String, value: String) = send(eventName, "value" to value)

    @JvmStatic
    fun track(eventName: String, value: String) = trackEvent(eventName, value)

    /**
     * Sends the event with an empty property object.
     */
    @JvmStatic
    fun reportEvent(eventName: String) = send(eventName)

    /** 上报一条崩溃记录 */
    @JvmStatic
    fun track(crashRecord: String) = send("app_crash", "content" to crashRecord)

    /** 把图片设为静态壁纸 (which: WallpaperManager.FLAG_SYSTEM 等), 结果交给 listener */
    @JvmStatic
    fun track(imagePath: String, which: Int, listener: SetWallpaperListener) {
        // decodeFile returns null and setBitmap returns 0 when they fail, and exceptions are
        // caught, so every failure reaches the listener as false.
        val success = try {
            val bitmap = android.graphics.BitmapFactory.decodeFile(imagePath)
            // A null crop hint uses the whole bitmap.
            bitmap != null && android.app.WallpaperManager.getInstance(listener.context).setBitmap(bitmap, null, true, which) != 0
        } catch (e: Exception) {
            false
        }
        listener.onSetWallpaperResult(success)
    }

    @JvmStatic
    fun trackEvent(eventName: String, type: Int, module: String) = send(eventName, "type" to type, "module" to module)

    @JvmStatic
    fun trackEvent(eventName: String, element: String, value: String) = send(eventName, "element" to element, "value" to value)

    @JvmStatic
    fun trackClickEvent(eventName: String, element: String, value: String) = trackEvent(eventName, element, value)

    @JvmStatic
    fun trackShow(pageName: String) = send("page_show", "page" to pageName)

    @JvmStatic
    fun trackClick(pageName: String, element: String) = send("element_click", "page" to pageName, "element" to element)

    /** 某个权限的开启结果 */
    @JvmStatic
    fun trackPermissionResult(eventName: String, permissionId: Int, granted: Boolean) =
        send(eventName, "permission" to permissionId, "granted" to granted)

    /** 隐私协议弹窗 (mode 为弹窗样式) 展示 */
    @JvmStatic
    fun trackDialogShow(mode: Int) = send("privacy_dialog_show", "mode" to mode)

    /** 隐私协议弹窗的第 button 个按钮被点击 */
    @JvmStatic
    fun trackDialogClick(mode: Int, button: Int) = send("privacy_dialog_click", "mode" to mode, "button" to button)

    @JvmStatic
    fun trackClick(mode: Int, button: Int) = trackDialogClick(mode, button)

    /** 隐私协议弹窗里第 link 个协议链接被点击 */
    @JvmStatic
    fun trackAgreementClick(mode: Int, link: Int) = send("privacy_link_click", "mode" to mode, "link" to link)

    @JvmStatic
    fun trackLinkClick(mode: Int, link: Int) = trackAgreementClick(mode, link)

    /** 广告是否打开 (即 AdSwitch 总开关) */
    @JvmStatic
    fun isAdEnabled(): Boolean = AdSwitch.isEnabled()

    @JvmStatic
    fun isAdOpen(): Boolean = AdSwitch.isEnabled()

    @JvmStatic
    fun canShowAd(): Boolean = AdSwitch.isEnabled()

    @JvmStatic
    fun isAdShowEnabled(): Boolean = AdSwitch.isEnabled()

    @JvmStatic
    fun isRewardAdEnabled(): Boolean = AdSwitch.isEnabled()

    @JvmStatic
    fun isLaunchAdEnabled(): Boolean = AdSwitch.isEnabled()

    /** 该无障碍服务是否已在系统设置里打开 */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context, service: Class<*>): Boolean {
        // The setting is a colon-separated list of flattened component names; null means none are
        // enabled.
        val enabled = android.provider.Settings.Secure.getString(
            context.contentResolver, android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        val name = android.content.ComponentName(context, service)
        // Compares parsed ComponentNames, so short and full class-name forms of the same service
        // both match.
        return enabled.split(':').any { android.content.ComponentName.unflattenFromString(it) == name }
    }

    /** 名为 className 的服务是否正在运行 */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, className: String?): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager ?: return false
        // A null className matches nothing, because every listed service has a class name.
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }

    /** 正常模式 (非审核模式): 广告、引导与额外的权限步骤都打开 */
    @JvmStatic
    fun isEnabled(): Boolean = AdSwitch.isEnabled()

    @JvmStatic
    fun isAllowed(): Boolean = AdSwitch.isEnabled()

    @JvmStatic
    fun isSwitchOn(): Boolean = AdSwitch.isEnabled()

    /** 正常模式下才动态申请特殊权限 (被拒后再引导); 审核模式下直接提示 */
    @JvmStatic
    fun isDynamicPermission(): Boolean = AdSwitch.isEnabled()

    @JvmStatic
    fun isPermissionFlowEnabled(): Boolean = AdSwitch.isEnabled()

    /** 启动页广告可否弹出 */
    @JvmStatic
    fun canPopLaunch(): Boolean = AdSwitch.isEnabled()

    /** 页面可见 (非首次) 时的默认处理: 无事可做, 由子类覆盖 */
    @JvmStatic
    fun onVisibleExceptFirst(fragment: Fragment) {
    }

    // 以下几项开关没有下发的配置来源, 保持默认: 检查照常、不拦截、旧样式
    @JvmStatic
    fun isNeverAskCheckDisabled(): Boolean = false

    @JvmStatic
    fun isDeniedIntervalEnabled(): Boolean = false

    @JvmStatic
    fun isStyleDisabled(): Boolean = false

    @JvmStatic
    fun isNewStyle(): Boolean = false

    @JvmStatic
    fun isFullPermissionMode(): Boolean = false

    @JvmStatic
    fun isDeniedTipsEnabled(): Boolean = false

    @JvmStatic
    fun isForceGuide(): Boolean = false

    @JvmStatic
    fun isSimCheckDisabled(): Boolean = false

    @JvmStatic
    fun isPkgCheckDisabled(): Boolean = false

    /** 在后台时是否也发起预判请求; 默认等切到前台 */
    @JvmStatic
    fun isBackgroundAllowed(): Boolean = false

    /** 底部导航配色: 未锁定皮肤、默认配色 */
    @JvmStatic
    fun isThemeLocked(): Boolean = false

    @JvmStatic
    fun isAltTheme(): Boolean = false

    /** 在后台激活预判时跳过黑名单包检查; 默认照常检查 */
    @JvmStatic
    fun shouldSkipBlackCheck(): Boolean = false

    /** 如意 ROM 的设置成功弹窗不拦截, 也不改为跳转预览页 */
    @JvmStatic
    fun isRuyiBlocked(): Boolean = false

    @JvmStatic
    fun isJumpSettingRequired(): Boolean = false

    /** 爱心 ROM 打开它自己的权限列表页 (与其他 ROM 的列表页一样) */
    @JvmStatic
    fun isAixinEnabled(): Boolean = true

    /** 一个广告源的加载结果 (code 为结果码, 200 为成功) */
    @JvmStatic
    fun reportLoad(sessionId: String?, positionId: String?, sourceType: String?, code: Int, message: String?) =
        send("ad_source_load", "session_id" to sessionId, "position_id" to positionId,
            "source" to sourceType, "code" to code, "message" to message)

    /** 调试日志: 调用处的参数已不在, 无内容可写 */
    @JvmStatic
    fun debugLog() {
    }

    /** 在名为 name 的后台线程上处理消息的 Handler */
    @JvmStatic
    fun createHandler(name: String, callback: Handler.Callback): Handler {
        // Each call starts a new thread, which keeps running until the returned handler's looper
        // is quit.
        val thread = HandlerThread(name)
        thread.start()
        return Handler(thread.looper, callback)
    }

    /** 一条待缓存的统计事件: 以新的 id 标识, 内容为事件属性 */
    @JvmStatic
    fun createStat(eventName: String, properties: JSONObject?): Stat =
        Stat().apply {
            // Every stat gets a fresh random UUID.
            sessionId = UUID.randomUUID().toString()
            this.eventName = eventName
            // Null properties leave content null instead of an empty object.
            content = properties?.toString()
            statCacheTime = System.currentTimeMillis()
        }

    /** 网页地址带上广告入口与来源 (没有地址时原样返回) */
    @JvmStatic
    fun withAdPath(url: String?, path: SceneAdPath): String? {
        // A null or empty url is returned as it is, without parsing.
        if (url.isNullOrEmpty()) return url
        // appendQueryParameter adds without replacing, so a url that already has these keys ends
        // up with both copies. Null path fields become empty values.
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("activity_entrance", path.activityEntrance ?: "")
            .appendQueryParameter("activity_source", path.activitySource ?: "")
            .build().toString()
    }

    // 权限引导页按样式 (typeId / style, 与 toast、引导页布局的编号相同) 取主题色
    private fun styleColor(style: Int): Int = Color.parseColor(
        when (style) {
            // Styles 5 and 7 share one colour, and every unlisted style, such as 0 or 6, gets the
            // default.
            1 -> "#2F7CF6"
            2 -> "#16C47F"
            3 -> "#FF7A00"
            4 -> "#FF4D4F"
            5, 7 -> "#7B61FF"
            else -> "#1E88E5"
        }
    )

    /**
     * Returns an opaque ARGB int: style 1 gives 0xFF2F7CF6, and toText masks off the alpha byte to
     * print #2F7CF6, padded to six digits.
     */
    @JvmStatic
    fun getThemeColor(typeId: Int): Int = styleColor(typeId)

    /** 引导文字中强调部分的颜色 */
    @JvmStatic
    fun getHighlightColor(style: Int): Int = styleColor(style)

    /** 引导页开关的颜色: 打开时为主题色, 关闭时为灰色 */
    @JvmStatic
    fun getSwitchColor(style: Int, checked: Boolean): Int =
        if (checked) styleColor(style) else Color.parseColor("#CCCCCC")

    /** 主题色的网页写法 (#RRGGBB), 用在 Html 文字的 font color 里 */
    @JvmStatic
    fun toText(typeId: Int): String = String.format("#%06X", styleColor(typeId) and 0xFFFFFF)

    /** 进度文字 (Html) 里按样式着色的那一段的颜色 */
    @JvmStatic
    fun getDisplayName(typeId: Int): String = toText(typeId)

    /** 权限修复进度页的布局; 各样式共用一份 */
    @JvmStatic
    fun getProgressLayout(typeId: Int): Int = R.layout.fragment_permission_process

    // 有开启结果埋点的权限类型: 悬浮窗、通知、自启动、音频、锁屏、后台弹出
    private val TRACKED_PERMISSIONS = setOf(1, 2, 3, 31, 32, 100)

    /** 权限类型对应的埋点编号 (即类型本身); 不上报的类型为 0 */
    @JvmStatic
    fun getEventId(permissionType: Int): Int = if (permissionType in TRACKED_PERMISSIONS) permissionType else 0
}
